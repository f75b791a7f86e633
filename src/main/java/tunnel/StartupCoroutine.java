/*
 * Continuation for the service's startup: a resume saves the result, sets the sign bit of label
 * and calls startup with three nulls and itself, so the reason field and this object are the only
 * state passed in.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartupCoroutine extends ContinuationImpl {
    public String reason;
    public Object result;
    public int label;
    public final CyreLixVpnService service;

    public StartupCoroutine(CyreLixVpnService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        List list = CyreLixVpnService.SHARED_ITEMS;
        return this.service.startup(null, null, null, this);
    }
}
