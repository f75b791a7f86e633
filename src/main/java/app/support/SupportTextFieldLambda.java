/*
 * Runs SupportComponents.textField again with the text, change callback, label, enabled flag and
 * modifier captured earlier. The caller's changed and default masks are carried into every
 * restart.
 */
package app.support;

import app.functional.BinaryFunction;
import app.functional.UnaryFunction;
import app.lang.UnitValue;
import app.runtime.RuntimeHelpers;
import app.runtime.UiComposer;
import app.ui.UiModifier;

public final class SupportTextFieldLambda implements BinaryFunction {
    public final String $text;
    public final UnaryFunction $onValueChange;
    public final String $label;
    public final boolean $enabled;
    public final UiModifier $modifier;
    /**
     * $$changed gets bit 1 added on every restart, while $$default is passed through to textField
     * unchanged.
     */
    public final int $$changed;
    public final int $$default;

    public SupportTextFieldLambda(String str, UnaryFunction unaryFunction, String str2, boolean z, UiModifier modifier, int i, int i2) {
        this.$text = str;
        this.$onValueChange = unaryFunction;
        this.$label = str2;
        this.$enabled = z;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // For example, stored flags 0 become 1 before updateChangedFlags, and 1 stays 1.
        int changed = RuntimeHelpers.updateChangedFlags(this.$$changed | 1);
        SupportComponents.textField(this.$text, this.$onValueChange, this.$label, this.$enabled, this.$modifier, composer, changed, this.$$default);
        return UnitValue.INSTANCE;
    }
}
