/*
 * Per-thread values created on first use: the constructor's int chooses what initialValue builds,
 * and each thread calling get receives its own instance, so mutable objects such as the date
 * format are never shared between threads.
 */
package app.threadlocal;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import fa.f_2;

import h2.r1_2;
import h2.t0_2;

import app.billing2.k0_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import r2.i0_2;

import y1.c_2;

public final class LocalDefaults extends ThreadLocal<Object> {
  public final int protoes;

  public LocalDefaults(int protoes) {
    super();
    this.protoes = protoes;
  }

  @Override
  public final Object initialValue() {
    switch (this.protoes) {
      case 0:
        return Long.valueOf(0L);
      case 1: {
        Object unused = t0_2.r;
        Choreographer choreographer = Choreographer.getInstance();
        Looper looper = Looper.myLooper();
        f_2 context;
        // A thread with a Looper gets a dispatcher built from its Choreographer and a Handler for
        // that Looper; otherwise i0_2.t is called and null is returned.
        if (looper != null) {
          Handler handler = c_2.v(looper);
          t0_2 dispatcher = new t0_2(choreographer, handler);
          context = k0_2.I(dispatcher, dispatcher.q);
        } else {
          i0_2.t("no Looper on this thread");
          context = null;
        }
        return context;
      }
      case 2:
        return new r1_2();
      case 3:
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // Strict parsing rejects out-of-range fields such as a 32nd day, and Locale.US keeps day
        // and month names in English whatever the device locale.
        format.setLenient(false);
        format.setTimeZone(kb.b_2.e);
        return format;
      case 4:
        return Boolean.valueOf(false);
      default:
        return new Random();
    }
  }
}
