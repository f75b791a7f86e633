/*
 * Parameterless handler that starts BypassAppsCoroutine for the view model through za.b0_2.u and
 * then sets the shared dialog state to false. kind chooses the coroutine's int argument: kind 0
 * passes 1, and any other kind passes 0.
 */
package app.routing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import v0.x0_2;

import za.b0_2;

public final class ResetActionRunner implements Function0 {

    public final int kind;

    public final AppRoutingViewModel viewModel;

    public final x0_2 dialogState;

    public ResetActionRunner(AppRoutingViewModel viewModel, x0_2 dialogState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AppRoutingViewModel appRoutingViewModel = this.viewModel;
                b0_2.u(androidx.lifecycle.x0_2.i(appRoutingViewModel), null, new BypassAppsCoroutine(appRoutingViewModel, null, 1), 3);
                Boolean bool = Boolean.FALSE;
                // Both kinds set the dialog state to false in the same call that starts the
                // coroutine.
                this.dialogState.setValue(bool);
                break;
            }
            default: {
                AppRoutingViewModel appRoutingViewModel = this.viewModel;
                b0_2.u(androidx.lifecycle.x0_2.i(appRoutingViewModel), null, new BypassAppsCoroutine(appRoutingViewModel, null, 0), 3);
                Boolean bool = Boolean.FALSE;
                this.dialogState.setValue(bool);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
