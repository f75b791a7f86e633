/*
 * Resumption state for ProbeRunner.awaitProbe: stores the value it resumes with and calls
 * awaitProbe again with itself.
 */
package app.dpi.diagnostic;

import app.probe.ProbeRunner;
import ha.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** Continuation for the suspending ProbeRunner.awaitProbe. */
public final class ProbeWaitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public ProbeWaitContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resumed call to awaitProbe.
        this.label |= Integer.MIN_VALUE;
        return ProbeRunner.awaitProbe(0L, null, this);
    }
}
