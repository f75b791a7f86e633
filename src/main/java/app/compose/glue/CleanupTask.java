/*
 * Runs one of nine teardown actions, picked by kind, against a single captured object: clearing a
 * field, setting a flag, calling a launcher, releasing a hosted composition or removing a popup
 * view. The constructor only stores kind and target. a() casts target to the type its kind
 * expects, so the two must be paired when the task is built or a ClassCastException follows.
 */
package app.compose.glue;

import com.srsconglomerate.cyrelix.R;

import app.compose.glue.c0_2;
import app.compose.glue.s_2;

import h2.b3_2;
import h2.o1_2;

import app.clipboard.j1_2;

/** Cleanup action chosen by {@link #kind}, acting on a single captured target. */
public final class CleanupTask implements v0.g0_2 {
    /**
     * Selects the branch in a(). Values 0 to 7 have their own case, and every other value falls to
     * the default branch, which casts target to k0.t0_2.
     */
    public final int kind;
    public final Object target;

    public CleanupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            // Cases 0 to 2 each write a single field and return: d on an s_2 and c on a c0.g0_2
            // are set to null, and f on a c0_2 is set to true.
            case 0:
                ((s_2) target).d = null;
                return;
            case 1:
                ((c0.g0_2) target).c = null;
                return;
            case 2:
                ((c0_2) target).f = true;
                return;
            case 3:
                {
                    g.f_2 launcher = ((d.a_2) target).a;
                    // When field a is null nothing is launched, and r2.i0_2.t is called with a
                    // message instead.
                    if (launcher != null) {
                        launcher.G();
                    } else {
                        r2.i0_2.t("Launcher has not been initialized");
                    }
                    return;
                }
            case 4:
                ((j1_2) target).l();
                return;
            case 5:
                ((o1_2) target).g.b();
                return;
            case 6:
                {
                    h3.w_2 dialog = (h3.w_2) target;
                    // The dialog is dismissed first. Then the composition held by its layout m is
                    // passed to a() if present, h is cleared and a new layout is requested, so a
                    // repeated call finds h already null and skips a().
                    dialog.dismiss();
                    h3.u_2 layout = dialog.m;
                    b3_2 composition = layout.h;
                    if (composition != null) {
                        composition.a();
                    }
                    layout.h = null;
                    layout.requestLayout();
                    return;
                }
            case 7:
                {
                    h3.y_2 popup = (h3.y_2) target;
                    b3_2 composition = popup.h;
                    if (composition != null) {
                        composition.a();
                    }
                    popup.h = null;
                    popup.requestLayout();
                    // After the composition is released, the lifecycle-owner tag is cleared and
                    // the view is removed through removeViewImmediate on popup.s, which takes it
                    // out at once rather than on a later pass.
                    popup.setTag(R.id.view_tree_lifecycle_owner, null);
                    popup.s.removeViewImmediate(popup);
                    return;
                }
            default:
                {
                    k0.t0_2 owner = (k0.t0_2) target;
                    // Calls i() on the owner before writing Boolean.FALSE into its i state.
                    owner.i();
                    owner.i.setValue(Boolean.FALSE);
                    return;
                }
        }
    }
}
