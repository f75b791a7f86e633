/*
 * Takes an Integer descriptor, passes it to protect on the service and returns the boolean result.
 * All four index values run identical code, so index does not change what happens.
 */
package tunnel;

import android.net.VpnService;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.util.List;

// Protects a socket file descriptor from being routed through the VPN.
public final class SocketProtector implements oa.l_2 {
   public final int index;
   public final CyreLixVpnService service;

   public SocketProtector(CyreLixVpnService service, int index) {
      this.index = index;
      this.service = service;
   }

   @Override
   public final Object f(Object fd) {
      VpnService vpnService = this.service;
      // The argument must be an Integer: any other type fails with ClassCastException, and null
      // fails with NullPointerException during unboxing.
      int socket = (Integer) fd;
      boolean protect;
      switch (this.index) {
         case 0: {
            List defaults = CyreLixVpnService.DEFAULTS;
            // VpnService.protect reports failure by returning false, and that false reaches the
            // caller as the result, not as an exception.
            protect = vpnService.protect(socket);
            break;
         }
         case 1: {
            List defaults = CyreLixVpnService.DEFAULTS;
            protect = vpnService.protect(socket);
            break;
         }
         case 2: {
            List defaults = CyreLixVpnService.DEFAULTS;
            protect = vpnService.protect(socket);
            break;
         }
         default: {
            List defaults = CyreLixVpnService.DEFAULTS;
            protect = vpnService.protect(socket);
         }
      }

      return protect;
   }
}
