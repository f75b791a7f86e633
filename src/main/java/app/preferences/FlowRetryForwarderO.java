/*
 * Resume frame for ServerListStore.loadServers. It records the resumed result, sets label's sign
 * bit, and calls loadServers again with itself as the continuation.
 */
package app.preferences;

public final class FlowRetryForwarderO extends ha.c_2 {
   public ServerListStore cachedStore;
   public int label;
   public Object result;
   public final ServerListStore store;

   public FlowRetryForwarderO(ServerListStore store, ha.c_2 continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.store.loadServers(this);
   }
}
