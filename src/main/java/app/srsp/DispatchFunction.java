/*
 * Turns a one-argument call into one of thirteen behaviours chosen by `kind`, using the captured
 * `first` and `second`. Kind 0 validates a whole trace record by giving each field to a new
 * ComposeDispatch. That object shares this instance's carrier set and selection counter, so their
 * state lasts across every record validated through this object. The other branches wire
 * callbacks, post listener events to executors, handle UI events and stop a recomposer. Two of
 * them return a c0.q0_2 holding what they registered, and the others return unit.
 */
package app.srsp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.home.HomeTab;
import app.monitor.LifecycleListener;
import app.ui.subscription.PhoneCountry;

import v0.p1_2;
import v0.s1_2;

public final class DispatchFunction implements oa.l_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object f(Object arg) {
        switch (kind) {
            case 0: {
                LinkedHashSet seenCarriers = (LinkedHashSet) first;
                pa.t_2 selectedCount = (pa.t_2) second;
                t9.i_2 record = (t9.i_2) arg;
                // The field names are passed as one space-separated string. A new ComposeDispatch
                // is made for each call, but it shares seenCarriers and selectedCount, so a
                // carrier id seen in an earlier call on this instance is rejected later.
                return ConnectionStore.validateFields(record, "carrier_id source result selected",
                        new ComposeDispatch(0, seenCarriers, selectedCount));
            }
            case 1: {
                ab.e_2 handlerContext = (ab.e_2) first;
                ab.d_2 task = (ab.d_2) second;
                // This removes task from the handler in handlerContext.h.
                handlerContext.h.removeCallbacks(task);
                return ba.n_2.a;
            }
            case 2: {
                e.b_2 owner = (e.b_2) first;
                d.i_2 callbackHolder = (d.i_2) second;
                b8.a_2 registry = owner.a;
                // If owner.a is set, only callbackHolder.b is passed to b8.a_2.f. Otherwise the
                // callback is wrapped and registered through owner.b.
                if (registry != null) {
                    b8.a_2.f(registry, callbackHolder.b);
                } else {
                    c.g0_2 dispatcherOwner = owner.b;
                    if (dispatcherOwner == null) {
                        // When neither owner.a nor owner.b is set, r2.i0_2.t is called; null is
                        // returned only if that call returns.
                        r2.i0_2.t("Unreachable");
                        return null;
                    }
                    c.h0_2 callback = callbackHolder.a;
                    c.b0_2 onCancel = new c.b0_2(null, callback);
                    c.a0_2 cancellable = new c.a0_2(callback, onCancel);
                    // The cancellable is added to callback.a before it is handed to the
                    // dispatcher, so the callback keeps a reference to it.
                    callback.a.add(cancellable);
                    b8.a_2.f(dispatcherOwner.b().c, cancellable);
                }
                // Both registration paths return a c0.q0_2 of kind 1 that holds the owner and
                // callbackHolder.
                return new c0.q0_2(1, owner, callbackHolder);
            }
            case 3: {
                h4.c_2 executorOwner = (h4.c_2) first;
                a4.g_2 listener = (a4.g_2) second;
                b4.f_2 event = (b4.f_2) arg;
                // The listener is not called on the current thread. The listener and event are
                // wrapped in g4.c_2 with tag 2 and run on the executor from executorOwner.c().
                executorOwner.c().execute(new g4.c_2(listener, event, 2));
                return ba.n_2.a;
            }
            case 4: {
                j4.a_2 executorOwner = (j4.a_2) first;
                a4.g_2 listener = (a4.g_2) second;
                b4.f_2 event = (b4.f_2) arg;
                // This follows the same pattern as kind 3, but uses the executor from d() and tag
                // 5.
                executorOwner.d().execute(new g4.c_2(listener, event, 5));
                return ba.n_2.a;
            }
            case 5: {
                // Runs the click action when the offset hits a "telegram_bot" annotation
                r2.g_2 text = (r2.g_2) first;
                oa.a_2 onClick = (oa.a_2) second;
                int offset = (Integer) arg;
                // The ranges come from text.f; when that list is null, the fallback collection is
                // tested instead.
                List ranges = text.f;
                Collection matches;
                if (ranges != null) {
                    ArrayList list = new ArrayList<>(ranges.size());
                    matches = list;
                    int count = ranges.size();
                    for (int i = 0; i < count; i++) {
                        r2.e_2 range = (r2.e_2) ranges.get(i);
                        Object item = range.a;
                        int end = range.c;
                        int start = range.b;
                        String tag = range.d;
                        // A range is kept only if its item is an r2.h0_2, its tag is telegram_bot,
                        // and r2.i_2.b accepts the offset against its start and end.
                        if (item instanceof r2.h0_2 && "telegram_bot".equals(tag)
                                && r2.i_2.b(offset, offset, start, end)) {
                            String value = ((r2.h0_2) range.a).a;
                            list.add(new r2.e_2(start, end, value, tag));
                        }
                    }
                } else {
                    matches = ca.t_2.f;
                }
                // onClick runs at most once per call, however many ranges match; the copied ranges
                // are used only to test for emptiness.
                if (!matches.isEmpty()) {
                    onClick.b();
                }
                return ba.n_2.a;
            }
            case 6: {
                androidx.lifecycle.x_2 lifecycleOwner = (androidx.lifecycle.x_2) first;
                LifecycleListener listener = (LifecycleListener) second;
                // The listener is wrapped in h5.i_2 with tag 1 and added to the owner's lifecycle
                // through i().a. The returned kind 8 object holds the owner and the observer.
                h5.i_2 observer = new h5.i_2(1, listener);
                lifecycleOwner.i().a(observer);
                return new c0.q0_2(8, lifecycleOwner, observer);
            }
            case 7: {
                v0.x0_2 selectedCode = (v0.x0_2) first;
                v0.x0_2 number = (v0.x0_2) second;
                PhoneCountry country = (PhoneCountry) arg;
                // The code is set first, and then the number text is rebuilt by xa.g_2.Z from its
                // current value and the country's dial code.
                selectedCode.setValue(country.code);
                number.setValue(xa.g_2.Z((String) number.getValue(), country.dialCode));
                return ba.n_2.a;
            }
            case 8: {
                w1.a_2 focusManager = (w1.a_2) first;
                v0.x0_2 selectedTab = (v0.x0_2) second;
                HomeTab tab = (HomeTab) arg;
                // Choosing the tab that is already selected does nothing. Otherwise j6.a_2.y runs
                // on the focus manager before the selected tab changes.
                if ((HomeTab) selectedTab.getValue() != tab) {
                    j6.a_2.y(focusManager);
                    selectedTab.setValue(tab);
                }
                return ba.n_2.a;
            }
            case 9: {
                oa.a_2 onTrue = (oa.a_2) first;
                oa.a_2 onFalse = (oa.a_2) second;
                // arg is unboxed here, so a null arg throws instead of choosing either branch.
                if ((Boolean) arg) {
                    onTrue.b();
                } else {
                    onFalse.b();
                }
                return ba.n_2.a;
            }
            case 10: {
                w1.a_2 focusManager = (w1.a_2) first;
                oa.l_2 onChange = (oa.l_2) second;
                Boolean checked = (Boolean) arg;
                // j6.a_2.y runs before onChange on every call, even when the checked value has not
                // changed.
                j6.a_2.y(focusManager);
                onChange.f(checked);
                return ba.n_2.a;
            }
            case 11: {
                v0.w_2 state = (v0.w_2) first;
                q.i0_2 callback = (q.i0_2) second;
                // state.z always receives arg; the callback is optional and is skipped when it is
                // null.
                state.z(arg);
                if (callback != null) {
                    callback.a(arg);
                }
                return ba.n_2.a;
            }
            default: {
                s1_2 recomposer = (s1_2) first;
                Throwable cause = (Throwable) second;
                Throwable error = (Throwable) arg;
                // All updates happen while holding recomposer.b.
                synchronized (recomposer.b) {
                    // error is attached to cause only when both are non-null and error is not a
                    // CancellationException.
                    if (cause != null && error != null && !(error instanceof CancellationException)) {
                        i6.k0_2.f(cause, error);
                    }
                    // cause is stored and the state is set to ShutDown even when cause is null.
                    recomposer.d = cause;
                    cb.p0_2 state = recomposer.t;
                    state.i(null, p1_2.ShutDown);
                }
                return ba.n_2.a;
            }
        }
    }
}
