/*
 * Successful connection outcome pairing the chosen VpnServer with its ConnectionCredentials, with
 * equality, hash and text built from both.
 */
package app.auth3;

import com.cyrelix.vpn.domain.model.ConnectionCredentials;
import com.cyrelix.vpn.domain.model.VpnServer;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectSuccess extends ConnectResult {
    public final ConnectionCredentials credentials;
    public final VpnServer server;

    /**
     * Neither argument may be null, since hashCode calls hashCode on each field directly.
     */
    public ConnectSuccess(VpnServer vpnServer, ConnectionCredentials connectionCredentials) {
        this.server = vpnServer;
        this.credentials = connectionCredentials;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectSuccess)) {
            return false;
        }
        ConnectSuccess connectSuccess = (ConnectSuccess) obj;
        // Both the server and the credentials must match; equal servers with different credentials
        // are unequal.
        return Intrinsics.areEqual(this.server, connectSuccess.server) && Intrinsics.areEqual(this.credentials, connectSuccess.credentials);
    }

    public int hashCode() {
        // Example: server hash 2 and credentials hash 7 give 2 * 31 + 7 = 69.
        return (this.server.hashCode() * 31) + this.credentials.hashCode();
    }

    public String toString() {
        return "Success(server=" + this.server + ", credentials=" + this.credentials + ")";
    }
}
