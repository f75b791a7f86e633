/*
 * Suspension state for SrsViewModel.load. On resume it saves the result, marks label with the sign
 * bit and calls load again with itself as the continuation.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SrsViewModel this$0;

    public LoadContinuation(SrsViewModel srsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = srsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
