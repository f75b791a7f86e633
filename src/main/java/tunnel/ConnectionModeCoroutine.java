/*
 * Continuation for the service's applyConnectionMode: on each resume it stores the incoming
 * result, sets the sign bit of label and calls applyConnectionMode again with itself as
 * continuation and null for every other argument, so mode, source, tunSpec and label here are the
 * only state carried into that call.
 */
package tunnel;

import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

import app.srsp.DaemonLauncher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectionModeCoroutine extends ContinuationImpl {
    public ConnectionMode mode;
    public Object result;
    public DaemonLauncher source;
    public int label;
    public TunSpec tunSpec;
    public final CyreLixVpnService service;

    public ConnectionModeCoroutine(CyreLixVpnService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        List list = CyreLixVpnService.SHARED_ITEMS;
        return this.service.applyConnectionMode(null, null, this, null, null);
    }
}
