/*
 * Keeps the suspended state of SrsViewModel.verify. When resumed it records the result, sets
 * label's sign bit and calls verify again with null, null and false plus itself, while Z$0 holds a
 * saved boolean.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object result;
    public int label;
    public final SrsViewModel this$0;

    public ProfileContinuation(SrsViewModel srsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = srsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verify(null, null, false, (Continuation) this);
    }
}
