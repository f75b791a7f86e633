/*
 * Value type for a local HTTP proxy that stores only its port, so equality and hashing depend on
 * the port alone.
 */
package tunnel;

import ca.t_2;

public final class TunHttpProxy {
    public final int port;

    public TunHttpProxy(int i) {
        this.port = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TunHttpProxy) {
            TunHttpProxy tunHttpProxy = (TunHttpProxy) obj;
            if (this.port == tunHttpProxy.port) {
                t_2 emptyList = t_2.f;
                if (emptyList.equals(emptyList)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // The constant and the +1 are the same for every instance, so two proxies with equal ports
        // always hash alike, which matches equals.
        return (Integer.hashCode(this.port) - 558695901) * 31 + 1;
    }

    public final String toString() {
        int i2 = this.port;
        t_2 emptyList = t_2.f;
        return "TunHttpProxy(host=127.0.0.1, port=" + i2 + ", bypassDomains=" + emptyList + ")";
    }
}
