/*
 * Resume frame for PreferenceFlowMapper.emit. On resume it keeps the result, sets label's sign
 * bit, and calls emit again with a null value and itself, so state comes from this frame.
 */
package app.preferences;

import app.connect.PreferenceFlowMapper;
import kotlin.coroutines.Continuation;

public final class FlowRetryContinuationK extends ha.c_2 {
   public int label;
   public Object result;
   public final PreferenceFlowMapper source;

   public FlowRetryContinuationK(PreferenceFlowMapper source, Continuation continuation) {
      super(continuation);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.source.emit(null, this);
   }
}
