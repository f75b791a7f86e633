/*
 * Provides a one-argument function over a StateHolder: kind 0 returns true when the argument does
 * not equal the holder's current state value, while other kinds turn a StateEvent into a
 * StateAction on that holder, tagged 0 for kind 1 and 1 otherwise.
 */
package dispatch;

import app.functional.UnaryFunction;
import runtime.AbstractLambda;
import runtime.Intrinsics;
import state.StateEvent;
import vpn.credentials.StateAction;
import vpn.credentials.StateHolder;

public final class StateCheckLambda extends AbstractLambda implements UnaryFunction {
    public final int kind;
    public final StateHolder source;

    public StateCheckLambda(StateHolder stateHolder, int kind) {
        super(1);
        this.kind = kind;
        this.source = stateHolder;
    }

    @Override // app.functional.UnaryFunction
    public final Object apply(Object argument) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(!Intrinsics.areEqual(argument, this.source.state.getValue()));
            case 1: {
                StateEvent event = (StateEvent) argument;
                return new StateAction(this.source, 0);
            }
            default: {
                StateEvent event = (StateEvent) argument;
                return new StateAction(this.source, 1);
            }
        }
    }
}
