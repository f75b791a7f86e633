/*
 * Continuation for the service's handleFailure: a resume stores the incoming result, sets the sign
 * bit of label and re-enters handleFailure with itself as continuation, null for the three object
 * arguments and false for the flag, so attempt, error, mode, delay, retry, message and tag are the
 * only state passed in.
 */
package tunnel;

import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FailureHandlingCoroutine extends ContinuationImpl {
    public int attempt;
    public Throwable error;
    public ConnectionMode mode;
    public Object result;
    public int label;
    public long delay;
    public boolean retry;
    public String message;
    public String tag;
    public final CyreLixVpnService service;

    public FailureHandlingCoroutine(CyreLixVpnService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        List list = CyreLixVpnService.SHARED_ITEMS;
        return this.service.handleFailure(null, null, null, false, this);
    }
}
