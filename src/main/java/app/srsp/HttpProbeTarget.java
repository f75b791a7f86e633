/*
 * Value object for an HTTP probe destination: host and path, with port fixed at 80 and shown only
 * in toString.
 */
package app.srsp;

public final class HttpProbeTarget {
    public final String host;
    public final String path;

    public HttpProbeTarget(String str, String str2) {
        this.host = str;
        this.path = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpProbeTarget)) {
            return false;
        }
        HttpProbeTarget httpProbeTarget = (HttpProbeTarget) obj;
        return this.host.equals(httpProbeTarget.host) && this.path.equals(httpProbeTarget.path);
    }

    @Override
    public final int hashCode() {
        // The fixed port adds the constant 80, so hashCode still agrees with equals, which
        // compares only host and path.
        return Integer.hashCode(80) + androidx.datastore.preferences.protobuf.j0_2.e(this.host.hashCode() * 31, 31, this.path);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.j0_2.l("HttpProbeTarget(host=", this.host, ", path=", this.path, ", port=80)");
    }
}
