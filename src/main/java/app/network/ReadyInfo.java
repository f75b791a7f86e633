/*
 * ShareState for the ready case, holding an address, a list of interfaces and an enabled flag.
 * equals covers all three fields, while toString shows only the address, followed by the fixed
 * port 10809.
 */
package app.network;

import java.util.List;

import dispatch.StrConcat;

import pa.k;

public final class ReadyInfo implements ShareState {
    public final String address;
    public final boolean enabled;
    public final List interfaces;

    /**
     * A null list fails at once through getClass(), but a null address is stored and then makes
     * equals and hashCode throw.
     */
    public ReadyInfo(String str, List list, boolean z) {
        list.getClass();
        this.address = str;
        this.interfaces = list;
        this.enabled = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyInfo)) {
            return false;
        }
        ReadyInfo readyInfo = (ReadyInfo) obj;
        return this.address.equals(readyInfo.address) && k.a(this.interfaces, readyInfo.interfaces) && this.enabled == readyInfo.enabled;
    }

    public final int hashCode() {
        // The constant 10809 is mixed in where a field would be, but it is the same for every
        // instance.
        return Boolean.hashCode(this.enabled) + ((this.interfaces.hashCode() + StrConcat.mix(10809, this.address.hashCode() * 31, 31)) * 31);
    }

    public final String toString() {
        return StrConcat.concat("Ready(address=", this.address, ", port=10809)");
    }
}
