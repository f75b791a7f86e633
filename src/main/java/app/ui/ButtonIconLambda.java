/*
 * Renders one of three clickable buttons as a two-argument composable body, chosen by kind. Kinds
 * 0 and 1 call q0.g2_2.b with a modifier built from Dimens.iconSize, with Dimens.shape, and with
 * colors read from composer.j(q0.g0_2.a); they differ only in the StateSetterAction code (13 or
 * 14) and in the content (primary or secondary). Any other kind calls q0.g2_2.g with code 23 and
 * ScreenLambdas.iconButtonContent. Each branch builds its click action from the onClick state held
 * at construction and returns ba.n_2.a.
 */
package app.ui;

import app.account.sync.ScreenLambdas;
import app.billing.StateSetterAction;
import app.theme.Dimens;

// Composable buttons whose click handler updates a state.
public final class ButtonIconLambda implements oa.p_2 {
    /**
     * Selects the branch in invoke; only 0 and 1 have their own cases, and every other value falls
     * to default.
     */
    public final int kind;
    /**
     * The same state object is handed to each StateSetterAction built in invoke, whichever button
     * kind is chosen.
     */
    public final v0.x0_2 onClick;

    public ButtonIconLambda(v0.x0_2 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object o, Object arg1) {
        switch (this.kind) {
            default: {
                v0.q_2 composer = (v0.q_2) o;
                int changed = (Integer) arg1;
                // Worked example: changed 2 gives 2 & 3 = 2, so this flag is false and changed & 1
                // is 0; changed 3 gives 3, so the flag is true and 1 is passed.
                boolean skip = (changed & 3) != 2;
                // When Q returns false no button is built and the branch only calls T.
                if (composer.Q(changed & 1, skip)) {
                    Object rememberedValue = composer.N();
                    v0.t0_2 marker = v0.l_2.a;
                    // A new StateSetterAction is built and handed to k0 only when N() returns the
                    // very object v0.l_2.a; any other value from N() is cast to oa.a_2 and used as
                    // the click action as is.
                    if (rememberedValue == marker) {
                        rememberedValue = new StateSetterAction(onClick, 23);
                        composer.k0(rememberedValue);
                    }
                    q0.g2_2.g((oa.a_2) rememberedValue, null, false, null, null, null, ScreenLambdas.iconButtonContent, composer, 805306374, 510);
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
            case 0: {
                v0.q_2 composer = (v0.q_2) o;
                int changed = (Integer) arg1;
                boolean skip = (changed & 3) != 2;
                if (composer.Q(changed & 1, skip)) {
                    Object rememberedValue = composer.N();
                    v0.t0_2 marker = v0.l_2.a;
                    if (rememberedValue == marker) {
                        // Code 13 here versus 14 in case 1 is the only difference in the click
                        // action between the two q0.g2_2.b branches.
                        rememberedValue = new StateSetterAction(onClick, 13);
                        composer.k0(rememberedValue);
                    }
                    // Both colors come from reads of composer.j(q0.g0_2.a): o1.r_2.b applied to
                    // 0.1f and its q value, then its s_3 value.
                    q0.g2_2.b((oa.a_2) rememberedValue, androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.a, Dimens.iconSize), false, Dimens.shape, q0.n_2.a(o1.r_2.b(0.1f, ((q0.e0_2) composer.j(q0.g0_2.a)).q), ((q0.e0_2) composer.j(q0.g0_2.a)).s_3, 0L, 0L, composer, 12), q0.n_2.b(0, 0, 0, 0, 0, 16), null, null, ComposableContents.primaryButtonContent, composer, 805309494, 452);
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
            case 1: {
                v0.q_2 composer = (v0.q_2) o;
                int changed = (Integer) arg1;
                boolean skip = (changed & 3) != 2;
                if (composer.Q(changed & 1, skip)) {
                    Object rememberedValue = composer.N();
                    v0.t0_2 marker = v0.l_2.a;
                    if (rememberedValue == marker) {
                        rememberedValue = new StateSetterAction(onClick, 14);
                        composer.k0(rememberedValue);
                    }
                    q0.g2_2.b((oa.a_2) rememberedValue, androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.a, Dimens.iconSize), false, Dimens.shape, q0.n_2.a(o1.r_2.b(0.1f, ((q0.e0_2) composer.j(q0.g0_2.a)).q), ((q0.e0_2) composer.j(q0.g0_2.a)).s_3, 0L, 0L, composer, 12), q0.n_2.b(0, 0, 0, 0, 0, 16), null, null, ComposableContents.secondaryButtonContent, composer, 805309494, 452);
                } else {
                    composer.T();
                }
                return ba.n_2.a;
            }
        }
    }
}
