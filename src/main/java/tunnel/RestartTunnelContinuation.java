/*
 * Holds state for the service's restartTunnel call. invokeSuspend stores the result, sets bit 31
 * of label while keeping its low bits, and calls restartTunnel(null, null, this), returning that
 * value.
 */
package tunnel;

import app.di.AppComponent;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

public final class RestartTunnelContinuation extends ha.c_2 {
   public AppComponent session;
   public String reason;
   public pa.v_2 resultHolder;
   public int attempt;
   /**
    * The counters attempt, delayIndex, retryIndex and restartCount, like session, reason and
    * resultHolder, are never written in this class.
    */
   public int delayIndex;
   public int retryIndex;
   public int restartCount;
   public Object result;
   public int label;
   public final CyreLixVpnService this$0;

   public RestartTunnelContinuation(CyreLixVpnService service, ha.c_2 completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      List defaults = CyreLixVpnService.DEFAULTS;
      return this.this$0.restartTunnel(null, null, this);
   }
}
