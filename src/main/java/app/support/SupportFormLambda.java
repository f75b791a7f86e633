/*
 * Calls SupportComponents.supportForm again with the arguments captured at construction, so the
 * form can be recomposed from this stored function object alone. The composer arrives as the first
 * invoke argument, and the second argument is not read.
 */
package app.support;

import java.util.List;
import java.util.Map;

import app.functional.BinaryFunction;
import app.functional.Supplier;
import app.functional.UnaryFunction;
import app.lang.UnitValue;
import app.runtime.RuntimeHelpers;
import app.runtime.UiComposer;
import app.ui.UiModifier;

public final class SupportFormLambda implements BinaryFunction {
    public final List $fields;
    public final String $title;
    public final Map $options;
    public final boolean $required;
    public final UnaryFunction $onSelect;
    public final Supplier $onSubmit;
    public final UiModifier $modifier;

    public SupportFormLambda(List list, String str, Map map, boolean z, UnaryFunction unaryFunction, Supplier supplier, UiModifier modifier, int i) {
        this.$fields = list;
        this.$title = str;
        this.$options = map;
        this.$required = z;
        this.$onSelect = unaryFunction;
        this.$onSubmit = supplier;
        this.$modifier = modifier;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // The changed flags here are a fixed value passed through updateChangedFlags. They are not
        // taken from the stored fields or from the second argument.
        int changed = RuntimeHelpers.updateChangedFlags(1769473);
        SupportComponents.supportForm(this.$fields, this.$title, this.$options, this.$required, this.$onSelect, this.$onSubmit, this.$modifier, composer, changed);
        return UnitValue.INSTANCE;
    }
}
