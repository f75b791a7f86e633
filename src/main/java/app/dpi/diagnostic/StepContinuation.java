/*
 * Resumption state for ConnectivityChecker.checkConnectivity, tied to the checker instance whose
 * call was suspended.
 */
package app.dpi.diagnostic;

import ha.ContinuationImpl;

/** Continuation for the suspending ConnectivityChecker.checkConnectivity. */
public final class StepContinuation extends ContinuationImpl {

    /**
     * The instance that checkConnectivity is re-entered on.
     */
    public final ConnectivityChecker owner;

    public Object result;
    public int label;

    public StepContinuation(ConnectivityChecker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the re-entry as a resumption before calling back into the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkConnectivity(null, this);
    }
}
