/*
 * Provides a two-argument callback that takes a Composer and a changed value and calls one of two
 * render functions with the captured holder, arguments and flags. Kind 0 passes layout params,
 * panel state, a function and a content slot to RoundRectChecks.render; any other kind passes the
 * trial gift state, two untyped values and options to TrialGiftRenderer.render. Both return Unit.
 */
package dispatch;

import app.functional.BinaryFunction;
import app.functional.UnaryFunction;
import base.Unit;
import content.ContentSlot;
import layout.LayoutParams;
import runtime.AbstractLambda;
import state.ChangedBits;
import state.Composer;
import util.RoundRectChecks;
import vpn.credentials.PanelState;
import vpn.credentials.StateHolder;
import vpn.credentials.TrialGiftOptions;
import vpn.credentials.TrialGiftRenderer;
import vpn.credentials.TrialGiftState;

public final class PairLambda extends AbstractLambda implements BinaryFunction {
    public final int kind;
    public final StateHolder holder;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Stored once and reused on every call; bit 1 is forced on before ChangedBits.changedBits
     * converts it.
     */
    public final int flags;

    /**
     * first to fourth hold kind-specific arguments that invoke casts, so their types must match
     * the kind given here.
     */
    public PairLambda(StateHolder stateHolder, Object first, Object second, Object third, Object fourth, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.holder = stateHolder;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object composerArgument, Object changedArgument) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArgument;
                ((Number) changedArgument).intValue();
                LayoutParams layoutParams = (LayoutParams) this.first;
                PanelState panelState = (PanelState) this.second;
                UnaryFunction unaryFunction = (UnaryFunction) this.third;
                ContentSlot contentSlot = (ContentSlot) this.fourth;
                int changed = ChangedBits.changedBits(this.flags | 1);
                RoundRectChecks.render(this.holder, layoutParams, panelState, unaryFunction, contentSlot, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArgument;
                ((Number) changedArgument).intValue();
                TrialGiftState trialGiftState = (TrialGiftState) this.first;
                TrialGiftOptions options = (TrialGiftOptions) this.fourth;
                int changed = ChangedBits.changedBits(this.flags | 1);
                // In this branch second and third are passed on uncast, while fourth holds the
                // options.
                TrialGiftRenderer.render(this.holder, trialGiftState, this.second, this.third, options, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
