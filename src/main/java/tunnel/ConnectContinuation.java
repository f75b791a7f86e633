package tunnel;

import app.di.AppComponent;
import app.dpi.diagnostic.Latency;
import app.srsp.DaemonLauncher;
import com.cyrelix.vpn.domain.model.AdblockLevel;
import com.cyrelix.vpn.domain.model.ConnectionCredentials;
import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.cyrelix.vpn.domain.model.SrspCreds;
import com.cyrelix.vpn.domain.model.VpnServer;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;
import java.util.Set;

public final class ConnectContinuation extends ha.c_2 {
   public boolean Z$0;
   public boolean Z$1;
   public int I$0;
   public int I$1;
   public int I$2;
   public int I$3;
   public long J$0;
   public long J$1;
   public long J$2;
   public long J$3;
   public long J$4;
   public AppComponent L$0;
   public VpnServer L$1;
   public ConnectionCredentials L$2;
   public ConnectionMode L$3;
   public String L$4;
   public DaemonLauncher L$5;
   public ConnectionStartupSettings L$6;
   public AdblockLevel L$7;
   public Set L$8;
   public List L$9;
   public Latency L$10;
   public Throwable L$11;
   public za.e0_2 L$12;
   public Object L$13;
   public Object L$14;
   public Object L$15;
   public List L$16;
   public String L$17;
   public Throwable L$18;
   public pa.v_2 L$19;
   public Object L$20;
   public Object L$21;
   public SrspCreds L$22;
   public SrspCreds L$23;
   public Object result;
   public int label;
   public final CyreLixVpnService this$0;

   public ConnectContinuation(CyreLixVpnService service, ha.c_2 completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing with Integer.MIN_VALUE sets only bit 31 and keeps the low bits, so a label of 3
      // becomes 0x80000003, and label & Integer.MAX_VALUE still recovers the 3.
      this.label |= Integer.MIN_VALUE;
      List defaults = CyreLixVpnService.DEFAULTS;
      // The service is reached through this$0, the instance captured at construction, and
      // connect's return value goes straight back to the caller.
      return this.this$0.connect(null, null, null, null, null, 0L, null, false, this);
   }
}
