/*
 * Wraps the arguments for a sign-in screen call in a two-argument function object. invoke casts
 * its first argument and passes it, with the stored component, chat scope state, both VPN
 * callbacks, connection flag and view model, to AuthScreensKt.SignInScreen, then returns the unit
 * value ba.n_2.a.
 */
package app.auth2;

import app.billing.AuthViewModel;
import app.chat.ChatScopeState;
import app.di.AppComponent;

public final class ActionContent implements oa.p_2 {
    public final int kind;
    public final AppComponent appComponent;
    public final ChatScopeState chatScopeState;
    public final oa.a_2 stopVpn;
    public final boolean connected;
    public final oa.a_2 configureVpn;
    public final AuthViewModel viewModel;

    public ActionContent(AppComponent appComponent, ChatScopeState chatScopeState, oa.a_2 stopVpn, boolean connected,
            oa.a_2 configureVpn, AuthViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.appComponent = appComponent;
        this.chatScopeState = chatScopeState;
        this.stopVpn = stopVpn;
        this.connected = connected;
        this.configureVpn = configureVpn;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The kind 0 branch and the branch for every other kind make the same SignInScreen call,
        // so kind does not change what invoke does.
        switch (kind) {
            case 0:
                {
                    v0.q_2 composer = (v0.q_2) composerObj;
                    // The flags handed on are derived from the constant 1 through v0.x_2.D, and
                    // changedObj is not read.
                    int changed = v0.x_2.D(1);
                    AuthScreensKt.SignInScreen(appComponent, chatScopeState, stopVpn, connected, configureVpn, viewModel, composer, changed);
                    break;
                }
            default:
                {
                    v0.q_2 composer = (v0.q_2) composerObj;
                    int changed = v0.x_2.D(1);
                    AuthScreensKt.SignInScreen(appComponent, chatScopeState, stopVpn, connected, configureVpn, viewModel, composer, changed);
                    break;
                }
        }
        return ba.n_2.a;
    }
}
