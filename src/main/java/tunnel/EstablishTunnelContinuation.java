/*
 * Holds state for the service's establishTunnel call: a ConnectionMode, an ArrayList and a
 * boolean, none of which are written here. invokeSuspend stores the result, sets bit 31 of label
 * and calls establishTunnel again with nulls, two false flags and itself.
 */
package tunnel;

import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.ArrayList;
import java.util.List;

public final class EstablishTunnelContinuation extends ha.c_2 {
   public ConnectionMode L$0;
   public ArrayList L$1;
   public boolean Z$0;
   public Object result;
   public int label;
   public final CyreLixVpnService this$0;

   public EstablishTunnelContinuation(CyreLixVpnService service, ha.c_2 completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      List defaults = CyreLixVpnService.DEFAULTS;
      return this.this$0.establishTunnel(null, null, null, false, false, this);
   }
}
