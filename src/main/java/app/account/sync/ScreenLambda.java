/*
 * Stores every argument SettingsScreenKt.SettingsScreen takes and calls it when invoked with a
 * composer. variant selects one of three switch branches, but each branch makes the same call with
 * the same fields, so its value does not change the outcome. mode is passed with bit 0 set,
 * through v0.x_2.D, and samples is passed unchanged.
 */
package app.account.sync;

import app.chat.ChatScopeState;
import app.di.AppComponent;

public final class ScreenLambda implements oa.p_2 {
    /**
     * Passed straight through as the last argument to SettingsScreen.
     */
    public final int samples;
    public final boolean enabled;
    public final AppComponent appComponent;
    public final ChatScopeState screenScope;
    public final oa.a_2 firstAction;
    public final oa.a_2 secondAction;
    public final oa.a_2 thirdAction;
    public final oa.a_2 fourthAction;
    /**
     * Always ORed with 1 before use; for example, 6 becomes 7 before v0.x_2.D sees it.
     */
    public final int mode;
    public final oa.a_2 fifthAction;
    public final PurchaseErrorEvent purchaseErrorEvent;
    public final oa.a_2 sixthAction;
    /**
     * Taken from the constructor's last argument. Values 0 and 1 have their own cases, and every
     * other value, including a negative one, falls to default.
     */
    public final int variant;

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (variant) {

            case 0: {
                // A first argument of the wrong type throws ClassCastException here, and the
                // second argument must be a non-null Number.
                v0.q_2 composer = (v0.q_2) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = v0.x_2.D(this.mode | 1);
                SettingsScreenKt.SettingsScreen(this.appComponent, this.screenScope, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.enabled, this.purchaseErrorEvent, this.sixthAction, composer, iUpdateChangedFlags, this.samples);
                return ba.n_2.a;
            }
            case 1: {
                v0.q_2 composer = (v0.q_2) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = v0.x_2.D(this.mode | 1);
                SettingsScreenKt.SettingsScreen(this.appComponent, this.screenScope, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.enabled, this.purchaseErrorEvent, this.sixthAction, composer, iUpdateChangedFlags, this.samples);
                return ba.n_2.a;
            }
            default: {
                v0.q_2 composer = (v0.q_2) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = v0.x_2.D(this.mode | 1);
                SettingsScreenKt.SettingsScreen(this.appComponent, this.screenScope, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.enabled, this.purchaseErrorEvent, this.sixthAction, composer, iUpdateChangedFlags, this.samples);
                return ba.n_2.a;
            }
        }

    }

    /**
     * i, i2 and i3 become mode, samples and variant, in that order. The remaining arguments map
     * one to one onto the fields that SettingsScreen reads.
     */
    public ScreenLambda(AppComponent appComponent, ChatScopeState settingsScreenScope, oa.a_2 supplier, oa.a_2 supplier2, oa.a_2 supplier3, oa.a_2 supplier4, oa.a_2 supplier5, boolean z, PurchaseErrorEvent purchaseErrorEvent, oa.a_2 supplier6, int i, int i2, int i3) {
        this.variant = i3;
        this.appComponent = appComponent;
        this.screenScope = settingsScreenScope;
        this.firstAction = supplier;
        this.secondAction = supplier2;
        this.thirdAction = supplier3;
        this.fourthAction = supplier4;
        this.fifthAction = supplier5;
        this.enabled = z;
        this.purchaseErrorEvent = purchaseErrorEvent;
        this.sixthAction = supplier6;
        this.mode = i;
        this.samples = i2;
    }
}
