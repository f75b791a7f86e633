/*
 * Connection outcome reporting another active device: a message, that device's id, and optional
 * bucket, device class and last-seen text, with equality and hashing over all five fields.
 */
package app.auth3;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformConflict extends ConnectResult {
    public final String activeDeviceClass;
    public final String activeDeviceId;
    public final String lastSeenAt;
    public final String message;
    public final String platformBucket;

    /**
     * Arguments map in order to message, activeDeviceId, platformBucket, activeDeviceClass,
     * lastSeenAt; the first two must be non-null because equals and hashCode call methods on them.
     */
    public PlatformConflict(String str, String str2, String str3, String str4, String str5) {
        this.message = str;
        this.activeDeviceId = str2;
        this.platformBucket = str3;
        this.activeDeviceClass = str4;
        this.lastSeenAt = str5;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformConflict)) {
            return false;
        }
        PlatformConflict platformConflict = (PlatformConflict) obj;
        // Plain equals serves the two required fields, while the three optional ones use
        // null-tolerant Intrinsics.areEqual.
        return this.message.equals(platformConflict.message) && this.activeDeviceId.equals(platformConflict.activeDeviceId) && Intrinsics.areEqual(this.platformBucket, platformConflict.platformBucket) && Intrinsics.areEqual(this.activeDeviceClass, platformConflict.activeDeviceClass) && Intrinsics.areEqual(this.lastSeenAt, platformConflict.lastSeenAt);
    }

    public int hashCode() {
        int e = androidx.datastore.preferences.protobuf.j0_2.e(this.message.hashCode() * 31, 31, this.activeDeviceId);
        String str = this.platformBucket;
        // Each missing optional field adds 0 before the next multiply; with all three null the
        // result is e * 961, so e = 2 gives 1922.
        int hashCode = (e + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.activeDeviceClass;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.lastSeenAt;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    public String toString() {
        StringBuilder r = androidx.datastore.preferences.protobuf.j0_2.r("PlatformConflict(message=", this.message, ", activeDeviceId=", this.activeDeviceId, ", platformBucket=");
        androidx.datastore.preferences.protobuf.j0_2.v(r, this.platformBucket, ", activeDeviceClass=", this.activeDeviceClass, ", lastSeenAt=");
        return androidx.datastore.preferences.protobuf.j0_2.n(r, this.lastSeenAt, ")");
    }
}
