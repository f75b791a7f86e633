/*
 * Holds state for the service's disconnect call. invokeSuspend records the incoming result, sets
 * bit 31 of label and calls disconnect(false, this), returning whatever that returns. Z$0 is never
 * written here.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

public final class DisconnectContinuation extends ha.c_2 {
   public boolean Z$0;
   public Object result;
   public int label;
   public final CyreLixVpnService this$0;

   public DisconnectContinuation(CyreLixVpnService service, ha.c_2 completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      List defaults = CyreLixVpnService.DEFAULTS;
      return this.this$0.disconnect(false, this);
   }
}
