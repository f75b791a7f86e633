/*
 * Mutable record of a long, a t9.i_2 attempt and an int byte count, with equality over all three
 * fields. attempt and bytes can be reassigned, and doing so changes equals and hashCode. An
 * instance used as a set element or map key should therefore not be changed while it is stored.
 */
package app.srsp;

public final class Entry {
    public final long first;
    public t9.i_2 attempt;
    public int bytes;

    public Entry(long first, t9.i_2 attempt, int bytes) {
        this.first = first;
        this.attempt = attempt;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Entry)) {
            return false;
        }
        Entry entry = (Entry)other;
        if (first != entry.first) {
            return false;
        }
        // attempt must be non-null, because equals is called on it directly.
        if (!attempt.equals(entry.attempt)) {
            return false;
        }
        return bytes == entry.bytes;
    }

    @Override
    public int hashCode() {
        // The hash is (hash(first)·31 + attempt.f.hashCode())·31 + bytes. For example, with first
        // 0, a field hash of 0 and bytes 5, the result is 5.
        int hashCode = Long.hashCode(first) * 31;
        int attemptHash = (attempt.f.hashCode() + hashCode) * 31;
        return Integer.hashCode(bytes) + attemptHash;
    }

    @Override
    public String toString() {
        return "Entry(first=" + first + ", attempt=" + attempt + ", bytes=" + bytes + ')';
    }
}
