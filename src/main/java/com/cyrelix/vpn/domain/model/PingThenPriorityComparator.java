/*
 * Compares two servers with a given comparator and falls back to priority when it reports a tie.
 */
package com.cyrelix.vpn.domain.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PingThenPriorityComparator<T> implements Comparator {
    final Comparator $this_thenBy;

    public PingThenPriorityComparator(Comparator comparator) {
        this.$this_thenBy = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object it, Object it2) {
        // The wrapped comparator decides unless it returns zero; only then is priority consulted.
        int result = this.$this_thenBy.compare(it, it2);
        // Lower priority value sorts first, and a null priority sorts before any number.
        return result != 0 ? result : ComparisonsKt.compareValues(((VpnServer) it).getPriority(), ((VpnServer) it2).getPriority());
    }
}
