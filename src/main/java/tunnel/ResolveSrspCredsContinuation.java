/*
 * Holds state for the static resolveSrspCreds call, with slots for a VpnServer, two SrspCreds, an
 * Exception and an int that this class never writes. invokeSuspend stores the result, sets the top
 * bit of label and calls resolveSrspCreds with the service, two nulls and itself.
 */
package tunnel;

import com.cyrelix.vpn.domain.model.SrspCreds;
import com.cyrelix.vpn.domain.model.VpnServer;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

public final class ResolveSrspCredsContinuation extends ha.c_2 {
   public VpnServer L$0;
   public SrspCreds L$1;
   public SrspCreds L$2;
   public Exception L$3;
   public int I$0;
   public Object result;
   public int label;
   public final CyreLixVpnService this$0;

   public ResolveSrspCredsContinuation(CyreLixVpnService service, ha.c_2 completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CyreLixVpnService.resolveSrspCreds(this.this$0, null, null, this);
   }
}
