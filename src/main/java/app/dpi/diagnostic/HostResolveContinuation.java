package app.dpi.diagnostic;

import ha.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** Continuation for the suspending NetProbes.probeWithTimeout. */
public final class HostResolveContinuation extends ContinuationImpl {

    // Result passed back when the coroutine resumes.
    public Object result;
    /**
     * Records where probeWithTimeout suspended.
     */
    public int label;

    public HostResolveContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // Re-enters probeWithTimeout with this continuation, so execution resumes at the point
        // recorded in label.
        return NetProbes.probeWithTimeout(0L, null, null, this);
    }
}
