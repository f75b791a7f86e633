/*
 * Value type for one interface address offered as a LAN candidate: the interface name and index,
 * the address with its prefix length, the tethering kind it came from, and a numeric network
 * identity. All six fields take part in equals, hashCode and toString, so two candidates are equal
 * only when every field agrees. CandidateSelector filters these by kind, and
 * WifiClientNetworkCallback keeps them only when the address and prefix match a link address.
 */
package app.network;

import androidx.datastore.preferences.protobuf.j0_2;

import dispatch.StrConcat;

public final class LanCandidate {
    public final String address;
    public final String interfaceName;
    public final int interfaceIndex;
    public final TetheringKind kind;
    public final long networkIdentity;
    /**
     * Subnet prefix length in bits; WifiClientNetworkCallback compares it with
     * LinkAddress.getPrefixLength, so a candidate whose address matches but whose prefix differs
     * is dropped.
     */
    public final int prefixLength;

    /**
     * Arguments are stored with no null checks; a null name or address makes equals and hashCode
     * throw, and a null kind makes hashCode throw.
     */
    public LanCandidate(String interfaceName, String address, int prefixLength, TetheringKind kind, int interfaceIndex, long networkIdentity) {
        this.interfaceName = interfaceName;
        this.address = address;
        this.prefixLength = prefixLength;
        this.kind = kind;
        this.interfaceIndex = interfaceIndex;
        this.networkIdentity = networkIdentity;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanCandidate)) {
            return false;
        }
        LanCandidate that = (LanCandidate) other;
        return this.interfaceName.equals(that.interfaceName) && this.address.equals(that.address) && this.prefixLength == that.prefixLength && this.kind == that.kind && this.interfaceIndex == that.interfaceIndex && this.networkIdentity == that.networkIdentity;
    }

    /**
     * Folds name, address, prefix length, kind and index through j0_2.e and StrConcat.mix and then
     * adds Long.hashCode of networkIdentity; every input is a field that equals compares, so equal
     * candidates always hash alike.
     */
    public final int hashCode() {
        return Long.hashCode(this.networkIdentity) + StrConcat.mix(this.interfaceIndex, (this.kind.hashCode() + StrConcat.mix(this.prefixLength, j0_2.e(this.interfaceName.hashCode() * 31, 31, this.address), 31)) * 31, 31);
    }

    /**
     * Prints every field in constructor-argument order, with the kind by its enum name.
     */
    public final String toString() {
        final String interface_name = this.interfaceName;
        final String address = this.address;
        final int prefix_length = this.prefixLength;
        final TetheringKind kind = this.kind;
        final int interface_index = this.interfaceIndex;
        final long network_identity = this.networkIdentity;
        final StringBuilder builder = new StringBuilder();
        builder.append("LanCandidate(interfaceName=");
        builder.append(interface_name);
        builder.append(", address=");
        builder.append(address);
        builder.append(", prefixLength=");
        builder.append(prefix_length);
        builder.append(", kind=");
        builder.append(kind);
        builder.append(", interfaceIndex=");
        builder.append(interface_index);
        builder.append(", networkIdentity=");
        builder.append(network_identity);
        builder.append(")");
        return builder.toString();

    }
}
