/*
 * Continuation for the service's selectServer: on each resume it stores the incoming result, sets
 * the sign bit of label and calls selectServer again with itself as continuation, null for the
 * object arguments and 0L for the long, so mode, config, network, source, delay, reason and server
 * here are the only state carried into that call.
 */
package tunnel;

import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.cyrelix.vpn.domain.model.VpnServer;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

import app.di.AppComponent;
import app.srsp.DaemonLauncher;
import vpn.connection.PreparedConnection;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerSelectCoroutine extends ContinuationImpl {
    public ConnectionMode mode;
    public PreparedConnection config;
    public AppComponent network;
    public Object result;
    public DaemonLauncher source;
    public int label;
    public long delay;
    public String reason;
    public VpnServer server;
    public final CyreLixVpnService service;

    public ServerSelectCoroutine(CyreLixVpnService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        List list = CyreLixVpnService.SHARED_ITEMS;
        return this.service.selectServer(null, null, 0L, null, this);
    }
}
