/*
 * Restart lambda that redraws a labelled settings element with its captured label, click action
 * and scale: kind 0 draws an ActionButton, and any other kind draws a HeaderRow.
 */
package app.account.sync;

import app.functional.BinaryFunction;
import app.functional.Supplier;
import base.Unit;
import compose.Composer;
import compose.ObservableHolder;

public final class SettingsLabelContent implements BinaryFunction {
    public final int changedFlags;
    public final Supplier onClick;
    public final String label;
    public final float size;
    public final int kind;

    /**
     * The parameter order differs from the field order: i becomes changedFlags and i2 becomes
     * kind.
     */
    public SettingsLabelContent(String str, Supplier action, float f, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.onClick = action;
        this.size = f;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        Composer obj3 = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                    // The saved flags get bit 0 set before conversion; for example, saved flags of
                    // 6 become 7.
                    int changed = ObservableHolder.updateChangedFlags(changedFlags | 1);
                    SettingsScreenKt.ActionButton(label, onClick, size, obj3, changed);
                    return Unit.INSTANCE;
            default:
                    int changed2 = ObservableHolder.updateChangedFlags(changedFlags | 1);
                    SettingsScreenKt.HeaderRow(label, onClick, size, obj3, changed2);
                    return Unit.INSTANCE;
        }
    }
}
