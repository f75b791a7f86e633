/*
 * Value holding two nullable strings, a network key and a state path, with field-wise equality, a
 * hash that agrees with it, and a labelled toString.
 */
package app.srsp;

import lang.Intrinsics;

public final class HelloSplitConfig {
    public final String networkKey;
    public final String statePath;

    public HelloSplitConfig(String networkKey, String statePath) {
        this.networkKey = networkKey;
        this.statePath = statePath;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HelloSplitConfig)) {
            return false;
        }
        HelloSplitConfig other = (HelloSplitConfig) o;
        // Intrinsics.areEqual treats two nulls as equal, so configs whose fields are both null
        // compare equal.
        if (!Intrinsics.areEqual(networkKey, other.networkKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(statePath, other.statePath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String networkKey = this.networkKey;
        // The hash is 31 times the first field's hash plus the second's, with null counting as 0.
        // Both null gives 0.
        int result = (networkKey == null ? 0 : networkKey.hashCode()) * 31;
        String statePath = this.statePath;
        return result + (statePath != null ? statePath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.j0_2.l("HelloSplitConfig(networkKey=", networkKey, ", statePath=", statePath, ")");
    }
}
