/*
 * Continuation for the service's sync: a resume saves the result, sets the sign bit of label
 * (0x80000000 equals Integer.MIN_VALUE) and calls sync with itself as the only argument.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncCoroutine extends ContinuationImpl {
	public Object result;
	public final CyreLixVpnService service;
	public int label;

	public SyncCoroutine(CyreLixVpnService service, ContinuationImpl continuation) {
		super(continuation);
		this.service = service;
	}

	public final Object invokeSuspend(Object obj) {
		result = obj;
		label |= 0x80000000;
		List list = CyreLixVpnService.SHARED_ITEMS;
		return service.sync(this);
	}
}
