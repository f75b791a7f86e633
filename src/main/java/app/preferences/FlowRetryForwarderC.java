/*
 * Resume frame for UpdateStore.getLastCheckedAt. It records the resumed result, sets label's sign
 * bit, and calls that method again with itself.
 */
package app.preferences;

public final class FlowRetryForwarderC extends ha.c_2 {
   public int label;
   public Object result;
   public final UpdateStore store;

   public FlowRetryForwarderC(UpdateStore store, ha.c_2 continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.store.getLastCheckedAt(this);
   }
}
