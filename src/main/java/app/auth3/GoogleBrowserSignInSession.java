/*
 * Immutable description of a browser sign-in: the URL to open, a flow identifier and a polling
 * interval in milliseconds, with equality covering all three.
 */
package app.auth3;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleBrowserSignInSession {
    public final String flowId;
    public final int pollIntervalMs;
    public final String url;

    /**
     * Parameters come as url, pollIntervalMs, flowId, unlike the field order; url and flowId must
     * be non-null because hashCode dereferences them.
     */
    public GoogleBrowserSignInSession(String str, int i, String str2) {
        this.url = str;
        this.flowId = str2;
        this.pollIntervalMs = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoogleBrowserSignInSession)) {
            return false;
        }
        GoogleBrowserSignInSession googleBrowserSignInSession = (GoogleBrowserSignInSession) obj;
        // All three fields must match, so the same url and flowId with a different interval count
        // as a different session.
        return Intrinsics.areEqual(this.url, googleBrowserSignInSession.url) && Intrinsics.areEqual(this.flowId, googleBrowserSignInSession.flowId) && this.pollIntervalMs == googleBrowserSignInSession.pollIntervalMs;
    }

    public int hashCode() {
        // Integer.hashCode returns the int itself, so an interval of 2000 adds exactly 2000 to the
        // value combined from url and flowId.
        return Integer.hashCode(this.pollIntervalMs) + androidx.datastore.preferences.protobuf.j0_2.e(this.url.hashCode() * 31, 31, this.flowId);
    }

    public String toString() {
        return androidx.datastore.preferences.protobuf.j0_2.r("GoogleBrowserSignInSession(url=", this.url, ", flowId=", this.flowId,
                ", pollIntervalMs=").append(this.pollIntervalMs).append(")").toString();
    }
}
