/*
 * TetherResult reporting that listening is ready at an address string; the address must be
 * non-null and is the sole basis of equality, hash and the Ready(listen=...) text.
 */
package app.network;

import dispatch.StrConcat;

import pa.k;

public final class ListenReadyResult implements TetherResult {
    public final String listenAddress;

    public ListenReadyResult(String listenAddress) {
        // getClass() throws NullPointerException for a null address, so hashCode never meets a
        // null field.
        listenAddress.getClass();
        this.listenAddress = listenAddress;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListenReadyResult)) {
            return false;
        }
        if (!k.a(this.listenAddress, ((ListenReadyResult) obj).listenAddress)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.listenAddress.hashCode();
    }

    public final String toString() {
        return StrConcat.concat("Ready(listen=", this.listenAddress, ")");
    }
}
