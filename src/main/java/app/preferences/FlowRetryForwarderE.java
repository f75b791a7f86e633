/*
 * Resume frame for UpdateStore.getLatestRelease. It records the resumed result, sets label's sign
 * bit, and calls that method again with itself.
 */
package app.preferences;

public final class FlowRetryForwarderE extends ha.c_2 {
   public int label;
   public Object result;
   public final UpdateStore store;

   public FlowRetryForwarderE(UpdateStore store, ha.c_2 continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.store.getLatestRelease(this);
   }
}
