/*
 * Immutable pair of a URL and a noContent flag, with value equality over both.
 */
package app.dpi.diagnostic;

import pa.Intrinsics;

/** A URL probed through the TUN interface. */
public final class TunProbeTarget {

    public final String url;
    /**
     * Set only through the two-argument constructor; ProbeConfig sets it for the gstatic
     * generate_204 URL.
     */
    public final boolean noContent;

    public TunProbeTarget(String url) {
        this.url = url;
        this.noContent = false;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TunProbeTarget)) {
                return false;
            } else {
                TunProbeTarget tunProbeTarget = (TunProbeTarget) other;
                // Both fields must match; url is compared with Intrinsics.areEqual.
                if (!Intrinsics.areEqual(this.url, tunProbeTarget.url) || this.noContent != tunProbeTarget.noContent) {
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode() {
        // The url hash times 31 plus the flag's hash, matching the fields equals checks.
        return Boolean.hashCode(this.noContent) + this.url.hashCode() * 31;
    }

    public String toString() {
        return "TunProbeTarget(url=" + this.url + ", noContent=" + this.noContent + ")";
    }

    public TunProbeTarget(String url, boolean noContent) {
        this.url = url;
        this.noContent = noContent;
    }
}
