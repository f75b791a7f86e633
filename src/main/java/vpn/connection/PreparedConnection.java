/*
 * Holds the server and credentials chosen for one connection request, with value equality, a
 * combined hash and a text form naming both.
 */
package vpn.connection;

import com.cyrelix.vpn.domain.model.ConnectionCredentials;
import com.cyrelix.vpn.domain.model.VpnServer;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedConnection {
		public final ConnectionCredentials credentials;
		public final VpnServer server;
		
		public PreparedConnection(final VpnServer server, final ConnectionCredentials credentials) {
			super();
			this.server = server;
			this.credentials = credentials;
		}
		
		public boolean equals(Object that) {
			if(this != that) {
				// The server is compared null-safely, but credentials.equals is called directly,
				// so credentials must be non-null.
				if((that instanceof PreparedConnection) &&
					Intrinsics.areEqual(this.server, ((PreparedConnection)that).server) &&
					this.credentials.equals(((PreparedConnection)that).credentials)) return true;
				return false;
			}
			
			return true;
		}
		
		public int hashCode() {
			// The hash is 31 times the server hash plus the credentials hash, consistent with
			// equals.
			return ((this.server.hashCode() * 31) + this.credentials.hashCode());
		}
		
		public String toString() {
			final StringBuilder builder;
			builder = new StringBuilder();
			builder.append("PreparedConnection(server=");
			builder.append(this.server);
			builder.append(", credentials=");
			builder.append(this.credentials);
			builder.append(')');
			return builder.toString();
		}
	}
