/*
 * Composable content that hands q0.g2_2.g a ResetActionRunner as its Function0 together with a
 * content lambda. Kind 0 pairs EmptyStateLambda with a runner of kind 1, and any other kind pairs
 * AppRowLambda with a runner of kind 0. Both runners share the view model and dialog state held
 * here. The runner is kept in the composer between passes and rebuilt only when the view model is
 * flagged as changed or no value is stored yet.
 */
package app.routing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import q0.g2_2;

import v0.x0_2;

public final class ComposeActionContent implements Function2 {

    /**
     * 0 selects the EmptyStateLambda branch, and every other value goes to default.
     */
    public final int kind;

    public final AppRoutingViewModel viewModel;

    public final x0_2 dialogState;

    public ComposeActionContent(AppRoutingViewModel viewModel, x0_2 dialogState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                v0.q_2 composer = (v0.q_2) composerArg;
                int changed = (Integer) changedArg;
                // When composer.Q returns false, nothing is emitted and composer.T is called
                // instead; the same guard recurs in the default branch.
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    AppRoutingViewModel viewModel = this.viewModel;
                    boolean viewModelChanged = composer.h(viewModel);
                    Object onClick = composer.N();
                    // The value from composer.N is reused unless composer.h flags the view model
                    // or the value equals v0.l_2.a. In that case a new runner is built and stored
                    // through composer.k0 for later passes.
                    if (viewModelChanged || onClick == v0.l_2.a) {
                        // A runner of kind 1 passes 0 to BypassAppsCoroutine, the opposite of the
                        // default branch below.
                        onClick = new ResetActionRunner(viewModel, this.dialogState, 1);
                        composer.k0(onClick);
                    }
                    g2_2.g((Function0) onClick, null, false, null, null, null, AppRoutingComposables.EmptyStateLambda, composer, 805306368, 510);
                } else {
                    composer.T();
                }
                return Unit.INSTANCE;
            }
            default: {
                v0.q_2 composer = (v0.q_2) composerArg;
                int changed = (Integer) changedArg;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    AppRoutingViewModel viewModel = this.viewModel;
                    boolean viewModelChanged = composer.h(viewModel);
                    Object onClick = composer.N();
                    if (viewModelChanged || onClick == v0.l_2.a) {
                        // A runner of kind 0 passes 1 to BypassAppsCoroutine.
                        onClick = new ResetActionRunner(viewModel, this.dialogState, 0);
                        composer.k0(onClick);
                    }
                    g2_2.g((Function0) onClick, null, false, null, null, null, AppRoutingComposables.AppRowLambda, composer, 805306368, 510);
                } else {
                    composer.T();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
