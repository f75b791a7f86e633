/*
 * Mode 0 sets the state to false; any other mode flips the Boolean the state holds.
 */
package app.support;

import v0.x0_2;

public final class ToggleAction implements oa.a_2 {
    public final x0_2 state;
    public final int mode;

    public ToggleAction(x0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                this.state.setValue(Boolean.FALSE);
                return ba.n_2.a;
            }
            default:
                x0_2 state = this.state;
                // The unboxing throws if the state holds null or a value that is not a Boolean.
                state.setValue(!(Boolean) state.getValue());
                return ba.n_2.a;
        }
    }
}
