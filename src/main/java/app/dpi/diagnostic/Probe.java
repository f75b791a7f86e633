/*
 * Immutable description of one endpoint: a display name, a URL and the isControl flag, with value
 * equality over all three.
 */
package app.dpi.diagnostic;

import androidx.datastore.preferences.protobuf.j0_2;

/** Endpoint checked by the DPI diagnostic. */
public final class Probe {

    public final String name;
    public final String url;
    public final boolean isControl;

    public Probe(String name, String url, boolean isControl) {
        this.name = name;
        this.url = url;
        this.isControl = isControl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Probe) {
                Probe other = (Probe) o;
                // Name and url are compared with equals on this side, so both must be non-null.
                if (name.equals(other.name) && url.equals(other.url) && isControl == other.isControl) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes in name, then url, then adds the isControl hash, so equal probes hash alike.
        int hash = j0_2.e(name.hashCode() * 31, 31, url);
        return Boolean.hashCode(isControl) + hash;
    }

    @Override
    public final String toString() {
        // Prints all three fields in declaration order.
        return j0_2.r("Probe(name=", name, ", url=", url, ", isControl=").append(isControl).append(")").toString();
    }
}
