/*
 * Immutable pair of an address string and a prefix length with value equality: two prefixes are
 * equal only when the address text and the length both match, and hashCode combines the same two
 * fields.
 */
package tunnel;

import kotlin.jvm.internal.Intrinsics;

public final class TunPrefix {
    public final String address;
    public final int prefixLength;

    public TunPrefix(String str, int i) {
        // getClass() throws NullPointerException on a null address, so address is never null and
        // hashCode can call address.hashCode() without a check.
        str.getClass();
        this.address = str;
        this.prefixLength = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TunPrefix) {
            TunPrefix tunPrefix = (TunPrefix) obj;
            if (Intrinsics.areEqual(this.address, tunPrefix.address) && this.prefixLength == tunPrefix.prefixLength) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = this.address.hashCode();
        // Example: an address whose hash is h with length 24 gives h * 31 + 24, in int arithmetic
        // that may wrap.
        return Integer.hashCode(this.prefixLength) + (hashCode * 31);
    }

    public final String toString() {
        String str = this.address;
        int i = this.prefixLength;
        return "TunPrefix(address=" + str + ", prefixLength=" + i + ")";
    }
}
