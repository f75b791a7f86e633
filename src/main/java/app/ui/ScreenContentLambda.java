/*
 * Forwards a two-argument composable call to one of three screen functions, passing the stored
 * label, enabled flag, action, modifier and size along with the composer. Kind 1 reaches
 * SettingsScreenKt.ChoiceButton, kind 0 reaches VpnScreens.ServerLabelRow, and any other kind
 * reaches SettingsComponents.renderLanguageDropdown. Each branch computes its own changed value
 * with v0.x_2.D instead of reading arg1.
 */
package app.ui;

import app.account.sync.SettingsScreenKt;
import app.ui.subscription.SettingsComponents;

// Content forwarding to the server label row, the settings choice button or the language dropdown.
public final class ScreenContentLambda implements oa.p_2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    /**
     * Typed as ba.b_2 so it can hold either an oa.a_2 or an oa.l_2; each branch casts it back to
     * the type its target function takes.
     */
    public final ba.b_2 action;
    public final h1.s_2 modifier;
    public final float size;

    /**
     * The kinds 0 and 1 chosen through this constructor cast action back to oa.a_2, the type this
     * constructor accepts.
     */
    public ScreenContentLambda(String label, boolean enabled, oa.a_2 action, h1.s_2 modifier, float size, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
        this.size = size;
    }

    /**
     * Fixes kind at 2, which routes to the default branch, the only branch that casts action to
     * oa.l_2, the type this constructor takes.
     */
    public ScreenContentLambda(String label, oa.l_2 action, h1.s_2 modifier, boolean enabled, float size, int flags) {
        this.kind = 2;
        this.label = label;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
    }

    @Override
    public Object invoke(Object o, Object arg1) {
        switch (kind) {
            case 1: {
                oa.a_2 action = (oa.a_2) this.action;
                v0.q_2 composer = (v0.q_2) o;
                int changed = v0.x_2.D(1);
                SettingsScreenKt.ChoiceButton(label, enabled, action, modifier, size, composer, changed);
                return ba.n_2.a;
            }
            case 0: {
                oa.a_2 action2 = (oa.a_2) this.action;
                v0.q_2 composer = (v0.q_2) o;
                int changed = v0.x_2.D(1);
                VpnScreens.ServerLabelRow(label, enabled, action2, modifier, size, composer, changed);
                return ba.n_2.a;
            }
            default: {
                oa.l_2 action3 = (oa.l_2) this.action;
                v0.q_2 composer = (v0.q_2) o;
                int changed = v0.x_2.D(3457);
                SettingsComponents.renderLanguageDropdown(label, action3, modifier, enabled, size, composer, changed);
                return ba.n_2.a;
            }
        }
    }
}
