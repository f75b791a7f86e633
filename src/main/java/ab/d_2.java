/*
 * One Runnable carries many unrelated deferred actions: the int given at construction picks a
 * branch of run, and the two Object slots hold the receiver and argument that the branch casts to
 * its own types. Branches include a batched task-draining loop that reposts itself, publishing a
 * loaded result on or off the main thread, billing error and timeout callbacks, reflective
 * activity stopping and listener callbacks under a lock. Cases 16 and 17 are the two halves of a
 * connect and sign-in handshake that meet through fields c, d and e of a p_2 connection, so either
 * may arrive first.
 */
package ab;

import cyrelix.coroutines.z_2;

import android.app.Application;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.f0_2;

import c.d0_2;

import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.t_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.y_2;

import eb.g_2;

import app.billing2.g0_2;
import app.billing2.x_2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Future;

import app.svg.m0;

import m8.i_2;

import r8.n_2;
import r8.p_2;
import r8.w_2;

import s8.e0_2;
import s8.q_2;

import za.b0_2;
import za.k;
import za.v_2;

public final class d_2 implements Runnable {
  /**
   * Branch selector for run; any value other than 0 to 17 takes the default branch.
   */
  public final int f;
  /**
   * Not final because the batching branch replaces it with the next queued task before reposting
   * this runnable.
   */
  public Object g;
  public final Object h;

  public d_2(int kind, Object receiver, Object argument) {
    this.f = kind;
    this.g = receiver;
    this.h = argument;
  }

  @Override
  public final void run() {
    switch (f) {
      case 0: {
        ((k) g).C((e_2) h);
        break;
      }
      case 1: {
        g_2 holder = (g_2) h;
        v_2 header = holder.i;
        // The counter is incremented before the comparison, so 16 tasks run before header.Q is
        // first asked; after that Q is asked after every task, and a true answer ends the loop. An
        // empty queue returns without reposting.
        int counter = 0;
        // Runs queued tasks in batches of 16 before asking the dispatcher whether to yield
        do {
          try {
            ((Runnable) g).run();
          } catch (Throwable e) {
            b0_2.q(fa.g_2.f, e);
          }
          Runnable task = holder.S();
          if (task == null) {
            return;
          }
          g = task;
        } while (++counter < 16 || !header.Q(holder));
        // g now holds the next unrun task, so reposting this same object resumes with it.
        header.O(holder, this);
        break;
      }
      case 2: {
        g5.a_2 receiver = (g5.a_2) h;
        Object result = g;
        // A cancelled or superseded receiver only clears handler.h, and calls handler.b, when it
        // is the one recorded there. Only the receiver still stored in handler.g, with handler.c
        // false, publishes its result.
        boolean cancelled = receiver.h.get();
        m8.d_2 handler = receiver.j;
        if (cancelled) {
          if (handler.h == receiver) {
            SystemClock.uptimeMillis();
            handler.h = null;
            handler.b();
          }
        } else if (handler.g != receiver) {
          if (handler.h == receiver) {
            SystemClock.uptimeMillis();
            handler.h = null;
            handler.b();
          }
        } else if (!handler.c) {
          SystemClock.uptimeMillis();
          handler.g = null;
          f0_2 liveData = handler.a;
          if (liveData != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
              liveData.h(result);
            } else {
              // Off the main thread the result goes into liveData.f under liveData.a. A post is
              // scheduled only when the slot held the f0_2.k marker, so results arriving before
              // that post runs overwrite the slot and collapse into one delivery of the latest.
              boolean hasPendingPost = false;
              synchronized (liveData.a) {
                if (liveData.f == f0_2.k) {
                  hasPendingPost = true;
                }
                liveData.f = result;
              }
              if (hasPendingPost) {
                o.a_2 executor = o.a_2.F();
                androidx.lifecycle.b0_2 postTask = liveData.j;
                o.d_2 mainExecutor = executor.e;
                // Double-checked lazy creation of the main-looper handler, locked on
                // mainExecutor.e so concurrent posters create it once.
                if (mainExecutor.f == null) {
                  Object lock = mainExecutor.e;
                  synchronized (lock) {
                    if (mainExecutor.f == null) {
                      mainExecutor.f = o.d_2.F(Looper.getMainLooper());
                    }
                  }
                }
                mainExecutor.f.post(postTask);
              }
            }
          }
        }
        // Set on every path, including the cancelled and superseded ones.
        receiver.g = 3;
        break;
      }
      case 3: {
        i6.b_2 client = (i6.b_2) g;
        a4.f_2 listener = (a4.f_2) h;
        // Cases 3, 5 and 7 share one shape: record the g0_2.k result through client.z with 24 and
        // a case-specific second argument (9, 3 or 7), then hand the same result to the listener.
        i6.e_2 billingResult = g0_2.k;
        client.z(24, 9, billingResult);
        r_2 unused = u_2.g;
        listener.e(billingResult, y_2.j);
        break;
      }
      case 4: {
        i6.b_2 client2 = (i6.b_2) g;
        i6.e_2 billingResult2 = (i6.e_2) h;
        if (client2.f.b != null) {
          client2.f.b.c(billingResult2, null);
        } else {
          t_2.h("BillingClient", "No valid listener is set in BroadcastManager");
        }
        break;
      }
      case 5: {
        i6.b_2 client3 = (i6.b_2) g;
        a4.e_2 listener3 = (a4.e_2) h;
        i6.e_2 billingResult3 = g0_2.k;
        client3.z(24, 3, billingResult3);
        listener3.a(billingResult3);
        break;
      }
      case 6: {
        Future future = (Future) g;
        // A future that already finished or was cancelled is left alone and h does not run;
        // otherwise the future is cancelled with interruption and the optional h runnable runs.
        if (!future.isDone() && !future.isCancelled()) {
          Runnable runnable = (Runnable) h;
          future.cancel(true);
          t_2.h("BillingClient", "Async task is taking too long, cancel it!");
          if (runnable != null) {
            runnable.run();
          }
        }
        break;
      }
      case 7: {
        i6.b_2 client4 = (i6.b_2) g;
        a4.f_2 listener4 = (a4.f_2) h;
        i6.e_2 billingResult4 = g0_2.k;
        client4.z(24, 7, billingResult4);
        r_2 unused2 = u_2.g;
        listener4.a(billingResult4, new i_2(13, y_2.j));
        break;
      }
      case 8:
        ((k3.a_2) g).f = h;
        break;
      case 9:
        ((Application) g).unregisterActivityLifecycleCallbacks(((k3.a_2) h));
        break;
      case 10:
        Object activity = h;
        Object activityThread = g;
        try {
          Method performStop = k3.b_2.d;
          // Prefers the three-argument method in k3.b_2.d, which also receives a reason string,
          // and falls back to the two-argument k3.b_2.e.
          if (performStop != null) {
            performStop.invoke(activityThread, activity, Boolean.FALSE, "AppCompat recreation");
          } else {
            k3.b_2.e.invoke(activityThread, activity, Boolean.FALSE);
          }
        } catch (RuntimeException e2) {
          // Only an exact RuntimeException whose message starts with Unable to stop is rethrown.
          // Other RuntimeExceptions are swallowed without a log line, while checked failures such
          // as InvocationTargetException are logged.
          if (e2.getClass() == RuntimeException.class
              && e2.getMessage() != null
              && e2.getMessage().startsWith("Unable to stop")) {
            throw e2;
          }
        } catch (Throwable e3) {
          Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e3);
        }
        break;
      case 11: {
        n9.e_2 listenerHolder = (n9.e_2) h;
        Object lock = listenerHolder.c;
        // Cases 11 to 13 call the listener in listenerHolder.d while holding listenerHolder.c, so
        // other code synchronizing on that object waits for the callback; case 12 then also takes
        // task.b inside it.
        synchronized (lock) {
          ((n9.a_2) listenerHolder.d).i((z_2) g);
        }
        break;
      }
      case 12: {
        n9.e_2 listenerHolder2 = (n9.e_2) h;
        Object lock2 = listenerHolder2.c;
        synchronized (lock2) {
          n9.b_2 failureListener = (n9.b_2) listenerHolder2.d;
          z_2 task = (z_2) g;
          Exception exc;
          synchronized (task.b) {
            exc = (Exception) task.e;
          }
          q_2.f(exc);
          failureListener.a(exc);
        }
        break;
      }
      case 13: {
        n9.e_2 listenerHolder3 = (n9.e_2) h;
        Object lock3 = listenerHolder3.c;
        synchronized (lock3) {
          ((d0_2) listenerHolder3.d).f(((z_2) g).g());
        }
        break;
      }
      case 14: {
        i_2 callbackHolder = (i_2) g;
        Typeface typeface = (Typeface) h;
        m0 fontTarget = (m0) callbackHolder.g;
        if (fontTarget != null) {
          fontTarget.G(typeface);
        }
        break;
      }
      case 15:
        ((x_2) g).accept(h);
        break;
      case 16: {
        p8.a_2 connectionResult = (p8.a_2) g;
        p_2 connection = (p_2) h;
        r8.d_2 manager = connection.f;
        com.google.android.gms.common.internal.a_2 serviceClient = connection.a;
        // When no client is registered for connection.b, the result is dropped.
        n_2 apiClient = (n_2) manager.j.get(connection.b);
        if (apiClient != null) {
          int code = connectionResult.g;
          // Code 0 marks the connection ready. When n() is true and case 17 has already stored an
          // accessor in connection.c, the service call uses it with the stored scopes; otherwise
          // case 17 makes that call once its sign-in result arrives.
          if (code == 0) {
            connection.e = true;
            if (!serviceClient.n()) {
              try {
                Set set = serviceClient.n() ? serviceClient.x : Collections.EMPTY_SET;
                serviceClient.g(null, set);
              } catch (SecurityException e5) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e5);
                serviceClient.c("Failed to get service from broker.");
                apiClient.n(new p8.a_2(10, null, null), null);
              }
            } else if (connection.e) {
              s8.e_2 accessor = connection.c;
              if (accessor != null) {
                serviceClient.g(accessor, connection.d);
              }
            }
          } else {
            apiClient.n(connectionResult, null);
          }
        }
        break;
      }
      case 17: {
        w_2 coordinator = (w_2) h;
        m9.e_2 response = (m9.e_2) g;
        coordinator.getClass();
        p8.a_2 result2 = response.g;
        // A non-zero outer code or a non-zero resolve code is reported on the connection; every
        // path ends with coordinator.h.b().
        if (result2.g == 0) {
          s8.n_2 resolveResponse = response.h;
          q_2.f(resolveResponse);
          p8.a_2 resolveResult = resolveResponse.h;
          if (resolveResult.g != 0) {
            String valueOf = String.valueOf(resolveResult);
            StringBuilder sb = new StringBuilder(valueOf.length() + 48);
            sb.append("Sign-in succeeded with resolve account failure: ");
            sb.append(valueOf);
            Log.wtf("SignInCoordinator", sb.toString(), new Exception());
            coordinator.i.b(resolveResult);
            coordinator.h.b();
          } else {
            IBinder iBinder = resolveResponse.g;
            p_2 connection2 = coordinator.i;
            s8.e_2 accountAccessor;
            // A same-process binder yields the local IAccountAccessor implementation; any other
            // binder is wrapped in e0_2.
            if (iBinder == null) {
              accountAccessor = null;
            } else {
              int unusedCode = s8.a_2.c;
              IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
              if (queryLocalInterface instanceof s8.e_2) {
                accountAccessor = (s8.e_2) queryLocalInterface;
              } else {
                accountAccessor = new e0_2(iBinder);
              }
            }
            Set scopes = coordinator.f;
            connection2.getClass();
            // A missing accessor or scope set fails the connection with code 4 instead of storing
            // partial state.
            if (accountAccessor == null || scopes == null) {
              Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
              connection2.b(new p8.a_2(4, null, null));
            } else {
              connection2.c = accountAccessor;
              connection2.d = scopes;
              // Calls through only when case 16 has already set e; otherwise the stored accessor
              // and scopes wait for that branch.
              if (connection2.e) {
                connection2.a.g(accountAccessor, scopes);
              }
            }
            coordinator.h.b();
          }
        } else {
          coordinator.i.b(result2);
          coordinator.h.b();
        }
        break;
      }
      default:
        // Resumes the continuation from a.a_2.L with the value that ra.a_2.k builds from the
        // exception h.
        a.a_2.L((yb.r_2) g).resumeWith(ra.a_2.k((Exception) h));
        break;
    }
  }

  /**
   * Takes argument before receiver; the boolean is never read and only gives this overload a
   * signature distinct from the three-argument constructor.
   */
  public d_2(int kind, Object argument, Object receiver, boolean swapped) {
    this.f = kind;
    this.h = argument;
    this.g = receiver;
  }
}
