/*
 * Suspension state for SrsViewModel.register. On resume it records the result, sets label's sign
 * bit and calls register(null, false, this), with Z$0 holding a saved boolean.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object result;
    public int label;
    public final SrsViewModel this$0;

    public SyncContinuation(SrsViewModel srsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = srsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.register(null, false, this);
    }
}
