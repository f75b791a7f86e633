/*
 * Composable callback that draws one AppRoutingRow through AppRoutingComposables.AppIcon, taking
 * the same path for every kind value.
 */
package app.routing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v0.x_2;

public final class ComposeAppBarContent implements Function2 {

    public final AppRoutingRow row;

    public final int kind;

    /**
     * The changed argument is not stored, and AppIcon always receives x_2.D(1).
     */
    public ComposeAppBarContent(AppRoutingRow row, int changed, int kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        v0.q_2 composer = (v0.q_2) composerArg;
        switch (this.kind) {
            case 0:
                AppRoutingComposables.AppIcon(this.row, composer, x_2.D(1));
                return Unit.INSTANCE;
            default:
                AppRoutingComposables.AppIcon(this.row, composer, x_2.D(1));
                return Unit.INSTANCE;
        }
    }
}
