/*
 * Replays one of four composable calls that each take a single value plus a size. Kind 0 calls
 * AuthScreensKt.TelegramBotHint, kind 1 SettingsScreenKt.PrimaryButton, kind 2
 * SettingsScreenKt.DeleteButton, and any other kind SettingsScreenKt.SectionTitle. The first three
 * cast content to oa.a_2 and the last casts it to String. A caller must therefore pair each kind
 * with content of the matching type, or invoke throws ClassCastException.
 */
package app.auth2;

import app.account.sync.SettingsScreenKt;

public final class SwitchableContentInvoker implements oa.p_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object content;
    public final /* synthetic */ float size;
    public final /* synthetic */ int changedFlags;

    /**
     * kind is the last parameter, unlike ButtonInvoker, where each constructor fixes it; any value
     * above 2 or below 0 reaches the default branch.
     */
    public SwitchableContentInvoker(final Object content, final float size, final int changedFlags, final int kind) {
        this.kind = kind;
        this.content = content;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (this.kind) {
            case 0: {
                final oa.a_2 supplier = (oa.a_2)this.content;
                final v0.q_2 composer2 = (v0.q_2)composer;
                ((Number)changed).intValue();
                // Each branch ORs bit 0 into changedFlags before v0.x_2.D, so a stored 2 is passed
                // as 3.
                final int updateChangedFlags = v0.x_2.D(this.changedFlags | 0x1);
                AuthScreensKt.TelegramBotHint(supplier, this.size, composer2, updateChangedFlags);
                return ba.n_2.a;
            }
            case 1: {
                final oa.a_2 supplier2 = (oa.a_2)this.content;
                final v0.q_2 composer3 = (v0.q_2)composer;
                ((Number)changed).intValue();
                final int updateChangedFlags2 = v0.x_2.D(this.changedFlags | 0x1);
                SettingsScreenKt.PrimaryButton(supplier2, this.size, composer3, updateChangedFlags2);
                return ba.n_2.a;
            }
            case 2: {
                final oa.a_2 supplier3 = (oa.a_2)this.content;
                final v0.q_2 composer4 = (v0.q_2)composer;
                ((Number)changed).intValue();
                final int updateChangedFlags3 = v0.x_2.D(this.changedFlags | 0x1);
                SettingsScreenKt.DeleteButton(supplier3, this.size, composer4, updateChangedFlags3);
                return ba.n_2.a;
            }
            default: {
                final String text = (String)this.content;
                final v0.q_2 composer5 = (v0.q_2)composer;
                ((Number)changed).intValue();
                final int updateChangedFlags4 = v0.x_2.D(this.changedFlags | 0x1);
                SettingsScreenKt.SectionTitle(text, this.size, composer5, updateChangedFlags4);
                return ba.n_2.a;
            }
        }
    }
}
