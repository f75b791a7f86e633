/*
 * Pairs a prepared connection with the clock reading taken when it was issued; two entries are
 * equal only when both the connection and the exact reading match.
 */
package vpn.connection;

public final class ConnectionEntry {
		public final PreparedConnection connection;
		public final long issuedAt;
		
		public ConnectionEntry(final PreparedConnection connection, final long issuedAt) {
			super();
			this.connection = connection;
			this.issuedAt = issuedAt;
		}
		
		
		public boolean equals(Object that) {
			if(this != that) {
				if((that instanceof ConnectionEntry) &&
					this.connection.equals(((ConnectionEntry)that).connection) &&
					this.issuedAt == ((ConnectionEntry)that).issuedAt) return true;
				return false;
			}
			
			return true;
		}
		
		public int hashCode() {
			// Adds the time's hash to 31 times the connection hash, so equal entries hash alike;
			// connection must be non-null.
			return Long.hashCode(this.issuedAt) + (this.connection.hashCode() * 31);
		}
		
		public String toString() {
			final StringBuilder builder;
			builder = new StringBuilder();
			builder.append("Entry(connection=");
			builder.append(this.connection);
			builder.append(", issuedAtMs=");
			builder.append(this.issuedAt);
			builder.append(')');
			return builder.toString();
		}
	}
