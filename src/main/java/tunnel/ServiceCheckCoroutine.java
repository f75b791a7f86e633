/*
 * Continuation for the static runServiceCheck: a resume saves the result, sets the sign bit of
 * label and passes the service, null and itself back in, keeping any pending
 * ConnectionTimeoutHandler in its own field.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCheckCoroutine extends ContinuationImpl {
    public ConnectionTimeoutHandler pending;
    public Object result;
    public int label;
    public final CyreLixVpnService service;

    public ServiceCheckCoroutine(CyreLixVpnService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CyreLixVpnService.runServiceCheck(this.service, null, this);
    }
}
