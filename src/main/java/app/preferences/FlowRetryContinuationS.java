/*
 * Resume frame for observer.e. It stores the resumed result, sets label's sign bit, and calls e
 * again with a null value and itself as the continuation.
 */
package app.preferences;

import kotlin.coroutines.Continuation;

public final class FlowRetryContinuationS extends ha.c_2 {
   public int label;
   public Object result;
   public final cb.v_2 observer;

   public FlowRetryContinuationS(cb.v_2 observer, Continuation continuation) {
      super(continuation);
      this.observer = observer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.observer.e(null, this);
   }
}
