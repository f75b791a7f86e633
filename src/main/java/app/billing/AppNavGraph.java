/*
 * Builds the app's navigation graph: when invoked with an h5.v_2 host, it passes seven route
 * strings (login, main, settings, billing, app_routing, about, vpn_disclosure) to a.a_2.q, each
 * paired with a d1.d_2 that wraps one screen lambda. The seven values captured by the constructor
 * are shared out among those lambdas. ChatScopeState and the h5.x_2 object go to every screen, and
 * AppComponent goes to all but about. The Function1 and each of the three v0.x0_2 values go to one
 * screen only.
 */
package app.billing;

import app.di.AppComponent;
import app.state.ChatScopeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppNavGraph implements Function1 {
    public final AppComponent loginFactory;
    public final ChatScopeState srsViewModel;
    public final h5.x_2 mainEmailLogin;
    public final Function1 mainScreen;
    public final v0.x0_2 sharedViewModel;
    public final v0.x0_2 settingsScreen;
    public final v0.x0_2 billingState;

    public AppNavGraph(AppComponent appComponent, ChatScopeState chatScopeState, h5.x_2 navigationController, Function1 function1, v0.x0_2 mutableState, v0.x0_2 mutableState2, v0.x0_2 mutableState3) {
        this.loginFactory = appComponent;
        this.srsViewModel = chatScopeState;
        this.mainEmailLogin = navigationController;
        this.mainScreen = function1;
        this.sharedViewModel = mutableState;
        this.settingsScreen = mutableState2;
        this.billingState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so anything other than an h5.v_2 throws
        // ClassCastException before any route is added.
        final h5.v_2 NavHost = (h5.v_2) obj;
        a.a_2.q(NavHost, "login", new d1.d_2(1842817049, new LoginScreenLambda(this.loginFactory, this.srsViewModel, this.mainEmailLogin, this.mainScreen, this.sharedViewModel), true));
        // main and settings both use DaemonThreadFactory. They differ by the trailing 0 or 1 and
        // by the state each gets: settingsScreen for main, billingState for settings.
        a.a_2.q(NavHost, "main", new d1.d_2(120264784, new DaemonThreadFactory(this.loginFactory, this.srsViewModel, this.mainEmailLogin, this.settingsScreen, 0), true));
        a.a_2.q(NavHost, "settings", new d1.d_2(-1148405295, new DaemonThreadFactory(this.loginFactory, this.srsViewModel, this.mainEmailLogin, this.billingState, 1), true));
        // ConversationDraft is built two ways here: a four-argument form with kind 0 (billing) or
        // 2 (vpn_disclosure), and a three-argument form for app_routing that takes ChatScopeState
        // first.
        a.a_2.q(NavHost, "billing", new d1.d_2(1877891922, new ConversationDraft(this.loginFactory, this.srsViewModel, this.mainEmailLogin, 0), true));
        a.a_2.q(NavHost, "app_routing", new d1.d_2(609221843, new ConversationDraft(this.srsViewModel, this.mainEmailLogin, this.loginFactory), true));
        a.a_2.q(NavHost, "about", new d1.d_2(-659448236, new GuardedNavigation(this.srsViewModel, this.mainEmailLogin), true));
        a.a_2.q(NavHost, "vpn_disclosure", new d1.d_2(-1928118315, new ConversationDraft(this.loginFactory, this.srsViewModel, this.mainEmailLogin, 2), true));
        return Unit.INSTANCE;
    }
}
