/*
 * Captures the fifteen arguments of a login screen call and replays them, together with the first
 * argument of invoke, into AuthScreensKt.LoginScreen, always returning ba.n_2.a.
 */
package app.auth2;

public final class AuthScreenContent implements oa.p_2 {
    public final String text;
    public final String label;
    public final String hint;
    public final String error;
    public final oa.l_2 onTextChange;
    public final LoginState loginState;
    public final String buttonText;
    public final oa.a_2 onButtonClick;
    public final boolean enabled;
    public final boolean loading;
    public final String prefix;
    public final long color;
    public final h1.s_2 modifier;
    public final boolean masked;
    public final float scale;

    public AuthScreenContent(String text, String label, String hint, String error, oa.l_2 onTextChange,
            LoginState loginState, String buttonText, oa.a_2 onButtonClick, boolean enabled, boolean loading,
            String prefix, long color, h1.s_2 modifier, boolean masked, float scale, int flags) {
        this.text = text;
        this.label = label;
        this.hint = hint;
        this.error = error;
        this.onTextChange = onTextChange;
        this.loginState = loginState;
        this.buttonText = buttonText;
        this.onButtonClick = onButtonClick;
        this.enabled = enabled;
        this.loading = loading;
        this.prefix = prefix;
        this.color = color;
        this.modifier = modifier;
        this.masked = masked;
        this.scale = scale;
    }

    /**
     * The argument order here must match LoginScreen's parameter order exactly, because several
     * neighbours share a type (four Strings in a row, two adjacent booleans) and a swap would
     * still compile.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        v0.q_2 composer = (v0.q_2) composerObj;
        // The flags given to LoginScreen are derived from the fixed constant 24577, so neither the
        // constructor's flags argument nor changedObj changes them.
        int changed = v0.x_2.D(24577);
        AuthScreensKt.LoginScreen(text, label, hint, error, onTextChange, loginState, buttonText, onButtonClick,
                enabled, loading, prefix, color, modifier, masked, scale, composer, changed);
        return ba.n_2.a;
    }
}
