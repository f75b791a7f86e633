/*
 * Packs two different composable calls into one two-argument callback, chosen by kind. The first
 * constructor sets kind 1, which routes invoke to SettingsScreenKt.ToggleRow; the second sets kind
 * 0, which routes to ServerListKt.serverTab. Both paths take the composer from the first argument,
 * do not use the second, and pass flags with its low bit set through x_2.D.
 */
package app.ui;

import app.account.sync.SettingsScreenKt;
import ba.n_2;
import h1.s_2;
import app.functional.a_2;
import app.functional.l_2;
import app.functional.p_2;
import v0.q_2;
import v0.x_2;

public final class ModeSwitchComposable implements p_2 {
    public final int kind;
    public final String name;
    /**
     * payload and content are shared slots whose type depends on kind. payload holds the title
     * String for kind 1 or the a_2 supplier for kind 0, and content holds the l_2 icon or the s_2
     * modifier; invoke casts them back to match.
     */
    public final Object payload;
    public final boolean active;
    public final Object content;
    public final float size;
    public final int flags;

    public ModeSwitchComposable(String name, String title, boolean enabled, l_2 leadingIcon, float horizontalPadding, int flags) {
        this.kind = 1;
        this.name = name;
        this.payload = title;
        this.active = enabled;
        this.content = leadingIcon;
        this.size = horizontalPadding;
        this.flags = flags;
    }

    public ModeSwitchComposable(String name, boolean active, a_2 supplier, s_2 modifier, float size, int flags) {
        this.kind = 0;
        this.name = name;
        this.active = active;
        this.payload = supplier;
        this.content = modifier;
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        Object obj = this.content;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                a_2 trailingAction = (a_2) obj2;
                s_2 modifier = (s_2) obj;
                q_2 $composer = (q_2) p0;
                int $changed = x_2.D(this.flags | 1);
                ServerListKt.serverTab(this.name, this.active, trailingAction, modifier, this.size, $composer, $changed);
                break;
            // Handles kind 1, the only other value either constructor sets.
            default:
                String description = (String) obj2;
                l_2 leadingIcon = (l_2) obj;
                q_2 $composer2 = (q_2) p0;
                int $changed2 = x_2.D(this.flags | 1);
                SettingsScreenKt.ToggleRow(this.name, description, this.active, leadingIcon, this.size, $composer2, $changed2);
                break;
        }
        return n_2.a;
    }
}
