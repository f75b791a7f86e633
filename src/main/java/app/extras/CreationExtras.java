/*
 * Base holder of a key-value map of creation extras; equality, hash code and string form all come
 * from that map alone.
 */
package app.extras;

import java.util.LinkedHashMap;

import runtime.Intrinsics;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    /**
     * Instances of different subclasses compare equal when their maps are equal, since only the
     * map is checked.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof CreationExtras)) {
            return false;
        }
        return Intrinsics.areEqual(this.extras, ((CreationExtras) obj).extras);
    }

    public final int hashCode() {
        return this.extras.hashCode();
    }

    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ")";
    }
}
