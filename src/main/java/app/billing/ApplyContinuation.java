/*
 * Holds the suspended state of SrsViewModel.sendCode. On resume it stores the result, sets label's
 * sign bit and calls sendCode again with itself, while Z$0 holds a saved boolean.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object result;
    public int label;
    public final SrsViewModel this$0;

    public ApplyContinuation(SrsViewModel srsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = srsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendCode(null, false, this);
    }
}
