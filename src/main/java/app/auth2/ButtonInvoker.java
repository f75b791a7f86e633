/*
 * Packs the arguments of one of two composable calls so the call can be made again through invoke.
 * Kind 0 forwards an AuthMode and two oa.a_2 values to AuthScreensKt.AccountSwitchRow, and any
 * other kind forwards two strings and one oa.a_2 to SettingsScreenKt.SubscriptionInfo. Each
 * constructor fixes kind, so the casts in invoke match the types it stored.
 */
package app.auth2;

import app.account.sync.SettingsScreenKt;

public final class ButtonInvoker implements oa.p_2 {
    /**
     * Set only by the constructors: 0 for the AuthMode form, 1 for the String form.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object primary;
    public final /* synthetic */ Object secondary;
    public final /* synthetic */ oa.a_2 onClick;
    public final /* synthetic */ float elevation;
    /**
     * Flags from the original call; invoke ORs in bit 0 before passing them through v0.x_2.D, so a
     * stored 6 is sent as 7.
     */
    public final /* synthetic */ int changedFlags;

    public ButtonInvoker(final AuthMode primary, final oa.a_2 onClick, final oa.a_2 secondary, final float elevation, final int changedFlags) {
        this.kind = 0;
        this.primary = primary;
        this.onClick = onClick;
        this.secondary = secondary;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
    }

    /**
     * The slot order differs here: onClick is the third argument, while the AuthMode constructor
     * takes it second.
     */
    public ButtonInvoker(final String primary, final String secondary, final oa.a_2 onClick, final float elevation, final int changedFlags) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.onClick = onClick;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
    }

    /**
     * Both branches return ba.n_2.a after the forwarded call; the default branch also covers any
     * kind other than 0.
     */
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (this.kind) {
            case 0: {
                final AuthMode authMode = (AuthMode)this.primary;
                final oa.a_2 onClick = this.onClick;
                final oa.a_2 supplier = (oa.a_2)this.secondary;
                final v0.q_2 composer2 = (v0.q_2)composer;
                ((Number)changed).intValue();
                final int updateChangedFlags = v0.x_2.D(this.changedFlags | 0x1);
                AuthScreensKt.AccountSwitchRow(authMode, onClick, supplier, this.elevation, composer2, updateChangedFlags);
                return ba.n_2.a;
            }
            default: {
                final String text = (String)this.primary;
                final String text2 = (String)this.secondary;
                final oa.a_2 supplier2 = this.onClick;
                final v0.q_2 composer3 = (v0.q_2)composer;
                ((Number)changed).intValue();
                final int updateChangedFlags2 = v0.x_2.D(this.changedFlags | 0x1);
                SettingsScreenKt.SubscriptionInfo(text, text2, supplier2, this.elevation, composer3, updateChangedFlags2);
                return ba.n_2.a;
            }
        }
    }
}
