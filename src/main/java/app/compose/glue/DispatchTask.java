/*
 * Runs one of fourteen teardown actions, chosen by kind, using the target and payload captured at
 * construction. The actions remove a key, callback or entry from a collection, unregister
 * component callbacks, emit a final event, or release a shared view. Both fields are cast per
 * kind, so kind must match the objects supplied.
 */
package app.compose.glue;

import android.content.Context;
import android.view.View;

import app.vpn.tasks.m2_2;

import java.util.List;
import java.util.WeakHashMap;

import vpn.credentials.a1_2;
import vpn.credentials.b1_2;
import vpn.credentials.e1_2;
import vpn.credentials.f1_2;

import v0.k2_2;

/** Disposal action chosen by {@link #kind}, acting on a captured target and payload. */
public final class DispatchTask implements v0.g0_2 {
    /**
     * Values 0 to 12 have their own case, and any other value runs the default view branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void a() {
        switch (kind) {
            // Calls j on the keys set that DelegatingRegistry.d walks when it saves, with payload
            // as the key.
            case 0:
                ((DelegatingRegistry) target).keys.j(payload);
                return;
            case 1:
                {
                    e.b_2 source = (e.b_2) target;
                    d.i_2 launchers = (d.i_2) payload;
                    // Field a is checked before b, so when both are set only launchers.b.e() runs.
                    // With neither set, r2.i0_2.t receives a message.
                    if (source.a != null) {
                        launchers.b.e();
                    } else if (source.b != null) {
                        launchers.a.g();
                    } else {
                        r2.i0_2.t("Unreachable");
                    }
                    return;
                }
            case 2:
                {
                    v0.x0_2 holder = (v0.x0_2) target;
                    x.l_2 current = (x.l_2) holder.getValue();
                    // When the holder is empty nothing happens. Otherwise an x.k wrapping the
                    // current value goes to the sink if there is one, and the holder is cleared
                    // either way.
                    if (current != null) {
                        x.k event = new x.k(current);
                        x.j_2 sink = (x.j_2) payload;
                        if (sink != null) {
                            sink.b(event);
                        }
                        holder.setValue(null);
                    }
                    return;
                }
            case 3:
                ((m2_2) target).c.remove((oa.l_2) payload);
                return;
            // Unregisters through the application context rather than through target itself. Kind
            // 5 does the same for an h2.n0 payload.
            case 4:
                ((Context) target).getApplicationContext()
                        .unregisterComponentCallbacks((h2.m0) payload);
                return;
            case 5:
                ((Context) target).getApplicationContext()
                        .unregisterComponentCallbacks((h2.n0) payload);
                return;
            case 6:
                ((h5.g_2) target).m.e((i5.k) payload);
                return;
            case 7:
                // The list is read from target at call time, and each entry is passed in turn to
                // payload.b().b.
                for (h5.g_2 entry : (List<h5.g_2>) ((k2_2) target).getValue()) {
                    ((i5.i_2) payload).b().b(entry);
                }
                return;
            case 8:
                ((androidx.lifecycle.x_2) target).i().e((h5.i_2) payload);
                return;
            case 9:
                ((t.f0_2) target).a.l((t.d0_2) payload);
                return;
            case 10:
                ((f1_2) target).j.remove((f1_2) payload);
                return;
            case 11:
                {
                    f1_2 owner = (f1_2) target;
                    // The entry to remove comes from the state held in payload.b. A null state
                    // leaves owner.i untouched, whereas kind 12 receives the entry directly.
                    a1_2 state = (a1_2) ((b1_2) payload).b.getValue();
                    if (state != null) {
                        e1_2 entry = state.f;
                        owner.i.remove(entry);
                    }
                    return;
                }
            case 12:
                ((f1_2) target).i.remove((e1_2) payload);
                return;
            default:
                {
                    z.x0_2 holder = (z.x0_2) target;
                    View view = (View) payload;
                    // Detach only when the last user releases the view.
                    if (--holder.t == 0) {
                        WeakHashMap viewMap = u3.k0_2.a;
                        u3.d0_2.c(view, null);
                        u3.k0_2.k(view, null);
                        view.removeOnAttachStateChangeListener(holder.u);
                    }
                    return;
                }
        }
    }
}
