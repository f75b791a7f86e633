/*
 * Holds the arguments of an email input call and, when invoked, passes them with the first
 * argument to AuthScreensKt.EmailInput, returning ba.n_2.a.
 */
package app.auth2;

public final class AuthPanelContent implements oa.p_2 {
    public final String text;
    public final oa.l_2 onTextChange;
    public final LoginState loginState;
    public final h1.s_2 modifier;
    public final float spacing;
    public final int changed;

    public AuthPanelContent(String text, oa.l_2 onTextChange, LoginState loginState, h1.s_2 modifier, float spacing, int changed) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.loginState = loginState;
        this.modifier = modifier;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        v0.q_2 composer = (v0.q_2) composerObj;
        // The flags stored at construction are passed on with their lowest bit forced on, so 6
        // becomes 7, before going through v0.x_2.D; changedObj is not read.
        int updated = v0.x_2.D(changed | 1);
        AuthScreensKt.EmailInput(text, onTextChange, loginState, modifier, spacing, composer, updated);
        return ba.n_2.a;
    }
}
