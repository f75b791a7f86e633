/*
 * Suspension state for the static SrsViewModel.sendWithRetry. Four int fields and a boolean keep
 * values across suspension. On resume it stores the result, sets label's sign bit and re-enters
 * sendWithRetry with the view model, 0, false and itself.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconnectContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SrsViewModel this$0;

    public ReconnectContinuation(SrsViewModel srsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = srsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SrsViewModel.sendWithRetry(this.this$0, 0, false, this);
    }
}
