/*
 * Continuation for the service's startProxy: a resume stores the result, sets the sign bit of
 * label and re-enters startProxy with itself as continuation and null for the other four
 * arguments, so no other state travels with it.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProxyStartCoroutine extends ContinuationImpl {
    public Object result;
    public int label;
    public final CyreLixVpnService service;

    public ProxyStartCoroutine(CyreLixVpnService service, ContinuationImpl completioncontinuation) {
        super(completioncontinuation);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        List list = CyreLixVpnService.SHARED_ITEMS;
        return this.service.startProxy(null, null, this, null, null);
    }
}
