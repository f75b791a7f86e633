/*
 * Invoked as a callback whose argument is ignored, it sets the service's activeSession to null
 * when pa.k.a, given the current activeSession and the session stored at construction, returns
 * true, and then returns ba.n_2.a.
 */
package tunnel;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import za.q1_2;

// Clears the service's active session once the expected session completes.
public final class ClearActiveSessionAction implements oa.l_2 {
   public final int kind;
   public final CyreLixVpnService service;
   public final q1_2 expectedSession;

   public ClearActiveSessionAction(CyreLixVpnService service, q1_2 expectedSession, int kind) {
      this.kind = kind;
      this.service = service;
      this.expectedSession = expectedSession;
   }

   @Override
   public final Object f(Object cause) {
      CyreLixVpnService service;
      // Both branches run identical code, so the kind passed to the constructor does not change
      // the outcome.
      switch (this.kind) {
         case 0:
            service = this.service;
            if (pa.k.a(service.activeSession, this.expectedSession)) {
               service.activeSession = null;
            }
            break;
         default:
            service = this.service;
            if (pa.k.a(service.activeSession, this.expectedSession)) {
               service.activeSession = null;
            }
            break;
      }

      return ba.n_2.a;
   }
}
