/*
 * Holds state for the static shutdown call. invokeSuspend stores the result, sets bit 31 of stage
 * and calls shutdown(service, this), passing its return value back.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

public final class ShutdownContinuation extends ha.c_2 {
   public Object result;
   public int stage;
   public final CyreLixVpnService this$0;

   public ShutdownContinuation(CyreLixVpnService service, ha.c_2 completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stage |= Integer.MIN_VALUE;
      return CyreLixVpnService.shutdown(this.this$0, this);
   }
}
