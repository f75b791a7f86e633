/*
 * Record of two longs, a list of spans and a dropped counter, with value equality over all four.
 * The constructor always starts the list empty and the counter at 0. The list reference is final
 * but its contents can change, and equals and hashCode depend on those contents. Adding a span
 * therefore changes the hash of an instance already stored in a hash-based collection.
 */
package app.srsp;

import java.util.ArrayList;
import java.util.List;

public final class PlatformEntry {
    public final long first;
    public final long registration;
    public final List spans;
    public long dropped;

    public PlatformEntry(long first, long registration) {
        // Each instance gets its own new ArrayList, so two entries never share a spans list.
        ArrayList arrayList = new ArrayList<>();
        this.first = first;
        this.registration = registration;
        this.spans = arrayList;
        this.dropped = 0L;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformEntry)) {
            return false;
        }
        PlatformEntry platformEntry = (PlatformEntry)other;
        if (first != platformEntry.first) {
            return false;
        }
        if (registration != platformEntry.registration) {
            return false;
        }
        if (!pa.k.a(spans, platformEntry.spans)) {
            return false;
        }
        return dropped == platformEntry.dropped;
    }

    @Override
    public int hashCode() {
        // first and registration are folded by s.c_2.c with multiplier 31, then the spans hash and
        // the dropped hash are added in that order.
        int code = s.c_2.c(Long.hashCode(first) * 31, 31, registration);
        int spansHash = (spans.hashCode() + code) * 31;
        return Long.hashCode(dropped) + spansHash;
    }

    @Override
    public String toString() {
        return "PlatformEntry(first=" + first + ", registration=" + registration + ", spans=" + spans
                + ", dropped=" + dropped + ")";
    }
}
