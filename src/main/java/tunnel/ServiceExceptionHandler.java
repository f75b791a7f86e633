/*
 * Reacts to a throwable reported through M on behalf of the VPN service: a CancellationException
 * is ignored, since it marks ordinary coroutine cancellation, and every other throwable is put in
 * a new VpnSuspendBlock and handed to b0_2.u together with the service's serviceScope.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.concurrent.CancellationException;

import fa.a_2;
import fa.f_2;
import za.b0_2;
import za.w_2;
import za.x_2;

public final class ServiceExceptionHandler extends a_2 implements x_2 {
    public final CyreLixVpnService service;

    public ServiceExceptionHandler(CyreLixVpnService cyreLixVpnService) {
        super(w_2.f);
        this.service = cyreLixVpnService;
    }

    public final void M(f_2 coroutineContext, Throwable th) {
        if (!(th instanceof CancellationException)) {
            CyreLixVpnService cyreLixVpnService = this.service;
            b0_2.u(cyreLixVpnService.serviceScope, null, new VpnSuspendBlock(cyreLixVpnService, th, null, 0), 3);
        }
    }
}
