/*
 * Continuation for the service's applySrspCreds: each resume saves the result, sets the sign bit
 * of label and re-enters applySrspCreds with two nulls, 0 and itself, so the creds, iterator and
 * index fields hold whatever iteration state is kept between suspensions.
 */
package tunnel;

import com.cyrelix.vpn.domain.model.SrspCreds;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SrspCredsCoroutine extends ContinuationImpl {
    public SrspCreds creds;
    public int index;
    public Iterator iterator;
    public Object result;
    public int label;
    public final CyreLixVpnService service;

    public SrspCredsCoroutine(CyreLixVpnService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        List list = CyreLixVpnService.SHARED_ITEMS;
        return this.service.applySrspCreds(null, null, 0, this);
    }
}
