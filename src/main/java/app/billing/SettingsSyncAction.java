/*
 * A two-argument composable callback that draws PreferencesFactory.create with its four captured
 * values and the v0.q_2 taken from the first argument. The second argument is ignored.
 */
package app.billing;

import app.di.AppComponent;
import app.preferences.PreferencesFactory;
import app.state.ChatScopeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSyncAction implements Function2 {
    public final int kind;
    public final AppComponent accountScreen;
    public final ChatScopeState appUpdateManager;
    public final cb.n0 billingDialogState;
    public final Function1 context;

    /**
     * The fifth int parameter is not stored, and the sixth becomes kind. Both kinds make the same
     * call, so kind does not change the outcome.
     */
    public SettingsSyncAction(AppComponent appComponent, ChatScopeState chatScopeState, cb.n0 scopeHolder, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.accountScreen = appComponent;
        this.appUpdateManager = chatScopeState;
        this.billingDialogState = scopeHolder;
        this.context = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                v0.q_2 composer = (v0.q_2) obj;
                // Flags come from v0.x_2.D(1) with a fixed input, so whatever change flags the
                // caller passed are not forwarded to create.
                int updateChangedFlags = v0.x_2.D(1);
                PreferencesFactory.create(this.accountScreen, this.appUpdateManager, this.billingDialogState, this.context, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                v0.q_2 composer2 = (v0.q_2) obj;
                int updateChangedFlags2 = v0.x_2.D(1);
                PreferencesFactory.create(this.accountScreen, this.appUpdateManager, this.billingDialogState, this.context, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
