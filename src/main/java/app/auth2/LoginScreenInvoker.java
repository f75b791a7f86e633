/*
 * Holds every argument of one AuthScreensKt.LoginScreen call so that invoke can make the same call
 * again with a new composer. Only the flags change: bit 0 is ORed into changedFlags, the result
 * goes through v0.x_2.D, and that outcome is passed as the flags argument.
 */
package app.auth2;

public final class LoginScreenInvoker implements oa.p_2 {
    public final /* synthetic */ ContactChannel content;
    public final /* synthetic */ oa.a_2 onLogin;
    public final /* synthetic */ oa.a_2 onRegister;
    public final /* synthetic */ oa.a_2 onForgotPassword;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ boolean loading;
    public final /* synthetic */ float width;
    public final /* synthetic */ float height;
    /**
     * Flags from the original LoginScreen call; with 0 stored, 1 is passed to v0.x_2.D.
     */
    public final /* synthetic */ int changedFlags;

    public LoginScreenInvoker(final ContactChannel content, final oa.a_2 onLogin, final oa.a_2 onRegister, final oa.a_2 onForgotPassword, final boolean enabled, final boolean loading, final float width, final float height, final int changedFlags) {
        this.content = content;
        this.onLogin = onLogin;
        this.onRegister = onRegister;
        this.onForgotPassword = onForgotPassword;
        this.enabled = enabled;
        this.loading = loading;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        final v0.q_2 composer2 = (v0.q_2)composer;
        ((Number)changed).intValue();
        // Computed afresh from the stored value on each invoke, so repeated calls pass the same
        // flags.
        final int updateChangedFlags = v0.x_2.D(this.changedFlags | 0x1);
        final ContactChannel content = this.content;
        final oa.a_2 onLogin = this.onLogin;
        final oa.a_2 onRegister = this.onRegister;
        final oa.a_2 onForgotPassword = this.onForgotPassword;
        final boolean enabled = this.enabled;
        final boolean loading = this.loading;
        final float width = this.width;
        final float height = this.height;
        AuthScreensKt.LoginScreen(content, onLogin, onRegister, onForgotPassword, enabled, loading, width, height, composer2, updateChangedFlags);
        return ba.n_2.a;
    }
}
