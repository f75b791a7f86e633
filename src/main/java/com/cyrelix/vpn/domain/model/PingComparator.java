/*
 * Orders servers by ping alone.
 */
package com.cyrelix.vpn.domain.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PingComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object it, Object it2) {
        // compareValues puts a null ping before any number, so callers that need measured pings
        // must filter out nulls first.
        return ComparisonsKt.compareValues(((VpnServer) it).getPingMilliseconds(), ((VpnServer) it2).getPingMilliseconds());
    }
}
