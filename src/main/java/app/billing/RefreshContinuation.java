/*
 * Resumption state for SrsViewModel.requestId. It stores the result, sets the sign bit of label
 * and calls requestId(false, this), with Z$0 free to keep a boolean.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object result;
    public int label;
    public final SrsViewModel this$0;

    public RefreshContinuation(SrsViewModel srsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = srsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestId(false, this);
    }
}
