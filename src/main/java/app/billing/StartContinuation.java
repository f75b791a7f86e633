package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for SrsViewModel.complete; re-entry marks label's sign bit to signal a resumption.
 */
public final class StartContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SrsViewModel this$0;

    public StartContinuation(SrsViewModel srsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = srsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.complete(this);
    }
}
