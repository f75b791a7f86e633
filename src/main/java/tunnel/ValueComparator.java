/*
 * Comparator whose ordering is chosen by kind: kind 0 compares the Long g values of two g_2
 * objects, kind 1 compares two strings, and every other kind compares VpnServer objects by ping
 * milliseconds, all through HandlerInvoker.compareValues.
 */
package tunnel;

import com.cyrelix.vpn.domain.model.VpnServer;

import java.util.Comparator;

import app.handler.HandlerInvoker;
import ba.g_2;

public final class ValueComparator implements Comparator {
    public final int kind;

    public ValueComparator(int i) {
        this.kind = i;
    }

    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second object's value is passed first, so this order is the reverse of what
                // compareValues gives for the two values.
                return HandlerInvoker.compareValues((Long) ((g_2) obj2).g, (Long) ((g_2) obj).g);
            case 1:
                return HandlerInvoker.compareValues((String) obj, (String) obj2);
            default:
                VpnServer vpnServer = (VpnServer) obj;
                Integer r0 = vpnServer.getPingMilliseconds();
                // A server with no ping compares as Integer.MAX_VALUE, so it is never smaller than
                // a measured ping; a measured ping of Integer.MAX_VALUE ties with it.
                if (r0 == null) {
                    r0 = Integer.MAX_VALUE;
                }
                VpnServer vpnServer2 = (VpnServer) obj2;
                Integer r2 = vpnServer2.getPingMilliseconds();
                if (r2 == null) {
                    r2 = Integer.MAX_VALUE;
                }
                return HandlerInvoker.compareValues(r0, r2);
        }
    }
}
