/*
 * A four-argument screen lambda that draws NavigationHelper.bindRoute with the ChatScopeState and
 * a back action, NavigationAction id 10, which calls k() on the held h5.x_2.
 */
package app.billing;

import app.settings.NavigationHelper;
import app.state.ChatScopeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class GuardedNavigation implements Function4 {
    public final ChatScopeState repository;
    public final h5.x_2 navController;

    public GuardedNavigation(ChatScopeState repository, h5.x_2 navController) {
        this.repository = repository;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object composerArg, Object changedFlags) {
        // Only the third argument is used, cast to v0.q_2. The scope, back-stack entry and changed
        // flags are ignored.
        v0.q_2 composer = (v0.q_2) composerArg;
        h5.x_2 navController = this.navController;
        // The back action is remembered and only rebuilt when the controller changes.
        boolean changed = composer.h(navController);
        Object onBack = composer.N();
        // A new action is also made when N() returns the v0.l_2.a value, meaning nothing usable
        // was stored; k0 then stores it so later passes reuse it.
        if (changed || onBack == v0.l_2.a) {
            onBack = new NavigationAction(navController, 10);
            composer.k0(onBack);
        }
        // The trailing 0 is passed as bindRoute's int flags argument.
        NavigationHelper.bindRoute(this.repository, (Function0) onBack, composer, 0);
        return Unit.INSTANCE;
    }
}
