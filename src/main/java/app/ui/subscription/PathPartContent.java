/*
 * Restart callback for one language row. When invoked with a composer, it calls renderPathPartItem
 * again with the stored option, selection flag, scale and click handler; renderPathPartItem
 * installs it in the composer's restart scope.
 */
package app.ui.subscription;

import locale.AppLanguageOption;

import v0.x_2;

public final class PathPartContent implements oa.p_2 {
    public final AppLanguageOption part;
    public final boolean selected;
    public final float scale;
    public final oa.a_2 onClick;

    public PathPartContent(AppLanguageOption appLanguageOption, boolean selected, float f, oa.a_2 onClick, int changed) {
        this.part = appLanguageOption;
        this.selected = selected;
        this.scale = f;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        v0.q_2 composer = (v0.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming change value is only checked to be an Integer. The flags passed on are
        // derived from 1 by x_2.D, and the constructor's own change argument is not kept.
        int updatedChanged = x_2.D(1);
        SettingsComponents.renderPathPartItem(this.part, this.selected, this.scale, this.onClick, composer, updatedChanged);
        return ba.n_2.a;
    }
}
