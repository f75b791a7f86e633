/*
 * Continuation for the static runStaticStep: a resume saves the result, sets the sign bit of label
 * and calls runStaticStep with the service and itself, its only two arguments.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StaticStepCoroutine extends ContinuationImpl {
    public Object result;
    public int label;
    public final CyreLixVpnService service;

    public StaticStepCoroutine(CyreLixVpnService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CyreLixVpnService.runStaticStep(this.service, this);
    }
}
