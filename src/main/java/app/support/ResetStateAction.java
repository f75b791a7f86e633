/*
 * Resets support screen state from a no-argument callback; the mode chooses which holders get
 * which value. Mode 0 sets stateA to null, stateB to false and stateC to ca.t_2.f, then hands
 * errorState and flagState to DaemonThreadFactory.resetSupportState. Any other mode sets stateA to
 * null and stateB to ca.t_2.f, then passes stateC and errorState to resetSupportState. Only after
 * that call does it set flagState to true.
 */
package app.support;

import v0.x0_2;

public final class ResetStateAction implements oa.a_2 {
    public final x0_2 stateA;
    public final x0_2 flagState;
    public final x0_2 stateB;
    public final x0_2 stateC;
    public final x0_2 errorState;
    public final int mode;

    public ResetStateAction(x0_2 stateA, x0_2 stateB, x0_2 stateC, x0_2 errorState, x0_2 flagState, int mode) {
        this.mode = mode;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.errorState = errorState;
        this.flagState = flagState;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                this.stateA.setValue((Object) null);
                this.stateB.setValue(Boolean.FALSE);
                this.stateC.setValue(ca.t_2.f);
                DaemonThreadFactory.resetSupportState(this.errorState, this.flagState);
                return ba.n_2.a;
            }
            default: {
                this.stateA.setValue((Object) null);
                this.stateB.setValue(ca.t_2.f);
                DaemonThreadFactory.resetSupportState(this.stateC, this.errorState);
                this.flagState.setValue(true);
                return ba.n_2.a;
            }
        }
    }
}
