/*
 * Packs the arguments for one of two composable calls into a single function object, chosen by
 * $variant. Variant 0 renders SupportComponents.optionsRow, and any other value renders
 * VpnDisclosure.DisclosureScreen. The four stored objects are untyped and cast on every call, so
 * what they mean depends on the variant the caller chose.
 */
package app.support;

import app.di.AppComponent;
import app.chat.ChatScopeState;
import app.functional.BinaryFunction;
import app.functional.Supplier;
import app.functional.UnaryFunction;
import app.lang.FunctionType;
import app.lang.UnitValue;
import app.runtime.RuntimeHelpers;
import app.runtime.UiComposer;
import app.ui.UiModifier;
import app.vpn.disclosure.VpnDisclosure;

import java.util.List;

public final class SupportActionLambda implements BinaryFunction {
    public final int $variant;
    public final Object $source;
    public final Object $state;
    public final FunctionType $action;
    public final Object $extra;

    public SupportActionLambda(int flags, int variant, FunctionType action, Object source, Object state, Object extra) {
        this.$variant = variant;
        this.$source = source;
        this.$state = state;
        this.$action = action;
        this.$extra = extra;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        // The casts must match the variant. Variant 0 expects a List, a String, a UnaryFunction
        // and a UiModifier; any other variant expects an AppComponent, a ChatScopeState and two
        // Suppliers. A mismatch throws ClassCastException only when invoke runs, not at
        // construction.
        switch (this.$variant) {
            case 0: {
                List options = (List) this.$source;
                String selected = (String) this.$state;
                UnaryFunction onSelect = (UnaryFunction) this.$action;
                UiModifier modifier = (UiModifier) this.$extra;
                UiComposer composer = (UiComposer) obj;
                SupportComponents.optionsRow(options, selected, onSelect, modifier, composer, RuntimeHelpers.updateChangedFlags(3073));
                break;
            }
            default: {
                AppComponent appComponent = (AppComponent) this.$source;
                ChatScopeState chatScopeState = (ChatScopeState) this.$state;
                Supplier first = (Supplier) this.$action;
                Supplier second = (Supplier) this.$extra;
                UiComposer composer2 = (UiComposer) obj;
                VpnDisclosure.DisclosureScreen(appComponent, chatScopeState, first, second, composer2, RuntimeHelpers.updateChangedFlags(1));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
