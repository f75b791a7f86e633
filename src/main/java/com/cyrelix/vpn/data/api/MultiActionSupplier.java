/*
 * Packs up to three captured objects and an integer selector so that one supplier type can stand
 * in for many different no-argument callbacks. The constructor fixes which branch b() will run.
 * Each branch casts first, second and third to the types it expects, so a kind paired with objects
 * of other types fails with a ClassCastException when b() runs. Most branches act for their side
 * effects and return n_2.a, while kind 0 and the default branch return a computed value.
 */
package com.cyrelix.vpn.data.api;

import app.srsp.VpnSuspendAction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.Toast;

import ba.h_2;
import ba.i_2;
import ba.n_2;

import ca.m_2;

import com.srsconglomerate.cyrelix.R;

import update.UpdateInfo;

import java.util.List;

import app.ui.subscription.PhoneCountry;

import pa.v_2;

import app.util.bits.w_2;

import app.support.SupportTopic;

import rb.d_2;

import v0.b2_2;
import v0.q_2;
import v0.w0_2;
import v0.x0_2;
import v0.x1_2;

import w0.j0_2;

import za.b0_2;

import app.di.AppComponent;

import billing.BillingViewModel;

import locale.AppLanguageOption;

/** Runs one of several captured actions, selected by [kind]. */
public final class MultiActionSupplier implements oa.a_2 {
    /**
     * Set at construction. Values 0 through 7 select the matching case, the four-argument composer
     * constructor sets 8, and any other number reaches the default branch.
     */
    public final int kind;

    /**
     * What first, second and third hold depends on kind; for example, kind 5 expects a Context, an
     * UpdateInfo and a state holder, in that order.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Always sets kind 8 and stores the composer, observer and scope in that order; the fourth
     * argument is not kept.
     */
    public MultiActionSupplier(final q_2 composer, final w0.a_2 observer, final x1_2 scope, final w0_2 ignored) {
        this.kind = 8;
        this.first = composer;
        this.second = observer;
        this.third = scope;
    }

    public MultiActionSupplier(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                return ApiModule.JsonBodyConverter$provideJson((jb.l_2)this.first, (v_2)this.second, (jb.z_2)this.third);
            }
            // Clears the boolean state in third before handing the language tag from second to the
            // callback in first.
            case 1: {
                ((x0_2)this.third).setValue(Boolean.FALSE);
                final AppLanguageOption appLanguageOption = (AppLanguageOption)this.second;
                ((oa.l_2)this.first).f(appLanguageOption.tag);
                return n_2.a;
            }
            case 2: {
                ((x0_2)this.third).setValue(Boolean.FALSE);
                ((oa.l_2)this.first).f((PhoneCountry)this.second);
                return n_2.a;
            }
            // Cases 3 and 7 both start a VpnSuspendAction through b0_2.u with first as the
            // receiver; they differ in the objects passed and in the trailing integer, which is 19
            // here and 28 in case 7.
            case 3: {
                b0_2.u((za.z_2)this.first, null, new VpnSuspendAction((BillingViewModel)this.second, (d.l_2)this.third, null, 19), 3);
                return n_2.a;
            }
            case 4: {
                // Run the callback, then refresh whether battery optimizations are ignored.
                ((oa.a_2)this.first).b();
                final Context context = (Context)this.second;
                final Object systemService = context.getSystemService("power");
                PowerManager powerManager;
                if (systemService instanceof PowerManager) {
                    powerManager = (PowerManager)systemService;
                }
                else {
                    powerManager = null;
                }
                // TRUE is reported when no PowerManager is available, so in that case the state
                // reads as already exempt.
                Object value = Boolean.TRUE;
                if (powerManager != null) {
                    Object ignoring;
                    try {
                        ignoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
                    }
                    catch (Throwable error) {
                        // A failing query is captured as h_2 rather than thrown, then replaced by
                        // TRUE below, so a throwing isIgnoringBatteryOptimizations still leaves
                        // the state at TRUE.
                        ignoring = new h_2(error);
                    }
                    Boolean fallback = Boolean.TRUE;
                    if (ignoring instanceof h_2) {
                        ignoring = fallback;
                    }
                    value = (Boolean)ignoring;
                }
                ((x0_2)this.third).setValue(value);
                return n_2.a;
            }
            case 5: {
                final UpdateInfo updateInfo = (UpdateInfo)this.second;
                final x0_2 mutableState = (x0_2)this.third;
                final Context context = (Context)this.first;
                Object result;
                try {
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a non-Activity Context
                    // needs in order to start an activity.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(updateInfo.url)).addFlags(268435456));
                    result = n_2.a;
                }
                catch (Throwable error) {
                    result = new h_2(error);
                }
                // Only a successful launch clears the pending update held in third; after a
                // failure it stays set and a long toast is shown instead.
                if (!(result instanceof h_2)) {
                    mutableState.setValue(null);
                }
                if (i_2.a(result) != null) {
                    Toast.makeText(context, context.getString(R.string.update_download_open_error), 1).show();
                }
                return n_2.a;
            }
            // Unlike cases 1 and 2, the callback runs before the state is set to FALSE.
            case 6: {
                ((oa.l_2)this.first).f(((SupportTopic)this.second).category);
                ((x0_2)this.third).setValue(Boolean.FALSE);
                return n_2.a;
            }
            case 7: {
                b0_2.u((za.z_2)this.first, null, new VpnSuspendAction((AppComponent)this.second, (oa.a_2)this.third, null, 28), 3);
                return n_2.a;
            }
            case 8: {
                final q_2 composer = (q_2)this.first;
                final w0.a_2 observer = (w0.a_2)this.second;
                final x1_2 scope = (x1_2)this.third;
                // The nested finally blocks undo each change in reverse order, so the observer
                // slot, scope, index array, tether and in-progress flag get their earlier values
                // back however the body exits.
                final w0.b_2 observerSlot = composer.M;
                final w0.a_2 previous = observerSlot.b;
                // Install the observer and scope, restoring the composer's previous state afterwards.
                try {
                    observerSlot.b = observer;
                    final x1_2 previousScope = composer.G;
                    final int[] previousIndices = composer.o;
                    final w_2 previousTether = composer.v;
                    composer.o = null;
                    composer.v = null;
                    try {
                        composer.G = scope;
                        final boolean inProgress = observerSlot.e;
                        try {
                            observerSlot.e = false;
                            throw null;
                        }
                        finally {
                            observerSlot.e = inProgress;
                        }
                    }
                    finally {
                        composer.G = previousScope;
                        composer.o = previousIndices;
                        composer.v = previousTether;
                    }
                }
                finally {
                    observerSlot.b = previous;
                }
            }
            // When a marker is given, calls timeline.a with the marker's position from timeline.c
            // minus timeline.t. It then reads a head list from the timeline and a tail list from
            // the continuation, and returns the two combined with m_2.o0.
            default: {
                final j0_2 launchContinuation = (j0_2)this.third;
                final b2_2 timeline = (b2_2)this.second;
                final v0.a_2 marker = (v0.a_2)this.first;
                if (marker != null) {
                    timeline.a(timeline.c(marker) - timeline.t);
                }
                final List headItems = d_2.h(timeline, null, timeline.t, null);
                final g1.a_2 item = (g1.a_2)m_2.m0(headItems);
                Integer index;
                // The index is null when m_2.m0 yields no item; it is then passed to g as null,
                // and the tail is used unchanged.
                if (item != null) {
                    index = item.a;
                }
                else {
                    index = null;
                }
                final List tailItems = launchContinuation.g(index);
                List tail;
                if (index != null) {
                    if (tailItems.isEmpty()) {
                        tail = tailItems;
                    }
                    else {
                        // With a non-null index and a non-empty tail, the tail is rebuilt from a
                        // new item that carries only the index, joined with m_2.c0(1, tailItems).
                        final g1.a_2 leadingItem = (g1.a_2)m_2.e0(tailItems);
                        tail = m_2.c0(1, tailItems);
                        final g1.a_2 replacement = new g1.a_2(null, index);
                        leadingItem.getClass();
                        tail = m_2.o0(x6.a_2.A(replacement), tail);
                    }
                }
                else {
                    tail = tailItems;
                }
                return m_2.o0(headItems, tail);
            }
        }
    }
}
