/*
 * Holds state for the static reportStatus call. invokeSuspend saves the result, sets bit 31 of
 * stage and calls reportStatus with the service, null and itself, returning its value.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

public final class ReportStatusContinuation extends ha.c_2 {
   public String L$0;
   public int I$0;
   public Object result;
   public int stage;
   public final CyreLixVpnService this$0;

   public ReportStatusContinuation(CyreLixVpnService service, ha.c_2 completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stage |= Integer.MIN_VALUE;
      return CyreLixVpnService.reportStatus(this.this$0, null, this);
   }
}
