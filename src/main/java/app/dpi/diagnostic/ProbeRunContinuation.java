/*
 * Saves the resumed value and re-enters ProbeRunner.runProbe with itself, which keeps the
 * suspended call's progress in label.
 */
package app.dpi.diagnostic;

import app.probe.ProbeRunner;
import ha.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** Continuation for the suspending ProbeRunner.runProbe. */
public final class ProbeRunContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public ProbeRunContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit tells runProbe that this is a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return ProbeRunner.runProbe(0L, 0L, null, null, this);
    }
}
