package tunnel;

import com.cyrelix.vpn.domain.model.SrspCreds;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

/**
 * Saved state for a suspended startSrsp call; L$0 and I$0 keep its locals across suspension.
 */
public final class StartSrspContinuation extends ha.c_2 {
   public SrspCreds L$0;
   public int I$0;
   public Object result;
   public int label;
   public final CyreLixVpnService this$0;

   public StartSrspContinuation(CyreLixVpnService service, ha.c_2 completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so the null and zero arguments are not used.
      this.label |= Integer.MIN_VALUE;
      List defaults = CyreLixVpnService.DEFAULTS;
      return this.this$0.startSrsp(null, 0, this);
   }
}
