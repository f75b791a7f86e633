/*
 * Chooses one server from a list: it filters out servers that cannot be used, then returns the
 * minimum under a ping-then-priority ordering, or null when none qualifies.
 */
package com.cyrelix.vpn.domain.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class DefaultServerSelection {
    public static final DefaultServerSelection INSTANCE = new DefaultServerSelection();

    private DefaultServerSelection() {
    }

    // Picks the available, non-demo server with a known ping; lowest ping first, then lowest priority.
    public final VpnServer select(List<VpnServer> servers) {
        List candidates = new ArrayList();
        for (Object element : servers) {
            VpnServer it = (VpnServer) element;
            // A null ping maps to -1 and fails the test, so only servers with a measured ping of
            // zero or more remain.
            boolean isUsable = it.isAvailable() && !it.isDemo()
                    && (it.getPingMilliseconds() != null ? it.getPingMilliseconds().intValue() : -1) >= 0;
            if (isUsable) {
                candidates.add(element);
            }
        }
        Comparator comparator = new PingThenPriorityComparator(new PingComparator());
        Iterator it2 = candidates.iterator();
        // Empty input, or input where no server passes the filter, returns null.
        if (!it2.hasNext()) {
            return null;
        }
        Object min = it2.next();
        while (true) {
            if (it2.hasNext()) {
                Object next = it2.next();
                VpnServer a = (VpnServer) next;
                // Only a strictly smaller server replaces the current minimum, so on a full tie
                // the earlier server in the list wins. Example: ping 40 priority 2, ping 40
                // priority 1, ping 30 priority 5 gives the ping 30 server; without it, the ping 40
                // priority 1 server.
                if (comparator.compare(min, a) > 0) {
                    min = next;
                }
            } else {
                return (VpnServer) min;
            }
        }
    }
}
