/*
 * Packs the arguments for one of three composables into one two-argument function, chosen by which
 * constructor ran: index 0 renders ContactScreensKt.ActionButtonRow, 1 renders
 * AppNavigationKt.NavItem and 2 renders DaemonThreadFactory.ModuleHealthCard. value and modifier
 * are typed Object because what they hold differs per index, and invoke casts them back to the
 * type that index stored.
 */
package app.auth2;

import app.functional.BinaryFunction;
import app.functional.Supplier;
import app.functional.UnaryFunction;
import lang.Unit;
import app.ui.AppNavigationKt;
import runtime.Composer;
import runtime.ObservableHolder;
import support.DaemonThreadFactory;
import ui.Modifier;

public final class AuthComposableWrapper implements BinaryFunction {
    public final int changed;
    public final boolean enabled;
    /**
     * Holds a String for index 1 and a Supplier for indexes 0 and 2.
     */
    public final Object value;
    public final Supplier onClick;
    /**
     * Holds a Modifier for indexes 0 and 1 but a UnaryFunction for index 2.
     */
    public final Object modifier;
    public final int index;

    public AuthComposableWrapper(int changed, boolean enabled, String value, Supplier onClick, Modifier modifier, int flags) {
        super();
        this.index = 1;
        this.changed = changed;
        this.enabled = enabled;
        this.value = value;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    public AuthComposableWrapper(int changed, boolean enabled, UnaryFunction modifier, Supplier onClick, Supplier value, int flags) {
        super();
        this.index = 2;
        this.changed = changed;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.value = value;
    }

    /**
     * The value argument lands in onClick and the onClick argument in value; since case 0 passes
     * onClick first and value second, ActionButtonRow still receives the two suppliers in
     * constructor order.
     */
    public AuthComposableWrapper(Supplier value, Supplier onClick, boolean enabled, Modifier modifier, int changed) {
        super();
        this.index = 0;
        this.onClick = value;
        this.value = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object firstArg, Object changed) {
        switch(this.index) {
            case 0: {
                Composer composer = (Composer)firstArg;
                changed = (Integer)changed;
                ContactScreensKt.ActionButtonRow(this.onClick, (Supplier)this.value, this.enabled, (Modifier)this.modifier, composer, ObservableHolder.updateChangedFlags(this.changed | 1));
                break;
            }
            case 1: {
                Composer composer = (Composer)firstArg;
                changed = (Integer)changed;
                // Here the stored changed is NavItem's first data argument, not its flags; the
                // flags passed come from the constant 1 alone.
                AppNavigationKt.NavItem(this.changed, this.enabled, (String)this.value, this.onClick, (Modifier)this.modifier, composer, ObservableHolder.updateChangedFlags(1));
                break;
            }
            default: {
                Composer composer = (Composer)firstArg;
                changed = (Integer)changed;
                // As in case 1, changed is a data argument, and the flags come from a fixed
                // constant rather than the stored value.
                DaemonThreadFactory.ModuleHealthCard(this.changed, this.enabled, (UnaryFunction)this.modifier, this.onClick, (Supplier)this.value, composer, ObservableHolder.updateChangedFlags(3457));
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
