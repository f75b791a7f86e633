/*
 * Restart lambda for four settings building blocks, chosen by kind: 0 is SectionHeader, 1 is
 * KeyValueRow, 2 is SettingsCard and any other value is BodyText. The untyped fields label and
 * extra are cast to whatever the chosen branch expects, so the constructor used and the kind
 * passed must agree. Each branch forwards size and the saved flags with bit 0 set.
 */
package app.account.sync;

import app.functional.BinaryFunction;
import app.functional.UnaryFunction;
import base.Unit;
import compose.Composer;
import compose.ObservableHolder;
import runtime.ComposableLambda;
import ui.ComposedModifier;

public final class SettingsRowContent implements BinaryFunction {
    public final int changedFlags;
    /**
     * Second argument of the chosen call: a UnaryFunction, String, ComposableLambda or
     * ComposedModifier, depending on kind.
     */
    public final Object extra;
    /**
     * First argument of the chosen call: a String for kinds 0, 1 and the default, or a
     * ComposedModifier for kind 2.
     */
    public final Object label;
    public final float size;
    public final int kind;

    /**
     * Fixes kind at 2, so objects built here always lead to SettingsCard.
     */
    public SettingsRowContent(ComposedModifier modifier, float f, ComposableLambda lambda, int changedFlags) {
        this.kind = 2;
        this.label = modifier;
        this.size = f;
        this.extra = lambda;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes kind from the caller; passing 2 here would cast a String to ComposedModifier and fail
     * with ClassCastException.
     */
    public SettingsRowContent(String str, Object rowFlow, float f, int composeScope, int kind) {
        this.kind = kind;
        this.label = str;
        this.extra = rowFlow;
        this.size = f;
        this.changedFlags = composeScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                String str = (String) label;
                UnaryFunction lambda = (UnaryFunction) extra;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changedFlags | 1 sets bit 0 before updateChangedFlags; for example, 4 becomes 5.
                int changed = ObservableHolder.updateChangedFlags(changedFlags | 1);
                SettingsScreenKt.SectionHeader(str, lambda, size, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                String str2 = (String) label;
                String str3 = (String) extra;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = ObservableHolder.updateChangedFlags(changedFlags | 1);
                SettingsScreenKt.KeyValueRow(str2, str3, size, composer2, changed2);
                return Unit.INSTANCE;
            }
            case 2: {
                ComposedModifier modifier = (ComposedModifier) label;
                ComposableLambda lambda = (ComposableLambda) extra;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = ObservableHolder.updateChangedFlags(changedFlags | 1);
                SettingsScreenKt.SettingsCard(modifier, size, lambda, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) label;
                ComposedModifier modifier = (ComposedModifier) extra;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = ObservableHolder.updateChangedFlags(changedFlags | 1);
                SettingsScreenKt.BodyText(str, modifier, size, composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
