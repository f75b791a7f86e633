/*
 * Resume frame for KeyedPrefMapper.emit. It stores the resumed result, sets label's sign bit, and
 * re-enters emit with a null value, passing itself as the continuation.
 */
package app.preferences;

import kotlin.coroutines.Continuation;

public final class FlowRetryContinuationB extends ha.c_2 {
   public int label;
   public Object result;
   public final KeyedPrefMapper mapper;

   public FlowRetryContinuationB(KeyedPrefMapper mapper, Continuation continuation) {
      super(continuation);
      this.mapper = mapper;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.mapper.emit(null, this);
   }
}
