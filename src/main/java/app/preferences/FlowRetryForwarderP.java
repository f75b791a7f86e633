/*
 * Resume frame for ServerListStore.saveServers. It stores the result, sets label's sign bit, and
 * re-enters saveServers with a null list and itself.
 */
package app.preferences;

public final class FlowRetryForwarderP extends ha.c_2 {
   public int label;
   public Object result;
   public final ServerListStore store;

   public FlowRetryForwarderP(ServerListStore store, ha.c_2 continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.store.saveServers(null, this);
   }
}
