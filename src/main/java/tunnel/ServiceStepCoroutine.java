/*
 * Continuation for the static runServiceStep: on resume it saves the result, sets the sign bit of
 * label and calls runServiceStep with the service, three nulls and itself, so only this object
 * carries state.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStepCoroutine extends ContinuationImpl {
    public Object result;
    public int label;
    public final CyreLixVpnService service;

    public ServiceStepCoroutine(CyreLixVpnService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CyreLixVpnService.runServiceStep(this.service, null, null, null, this);
    }
}
