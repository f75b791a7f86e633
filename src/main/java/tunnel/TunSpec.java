/*
 * Immutable description of a tun interface. The MTU, IPv4 addresses, DNS server, IPv4 routes and
 * route ranges, excluded packages and an optional HTTP proxy come from the constructor, while IPv6
 * routes, both route-exclude lists, IPv6 route ranges and include packages are all set to the
 * shared t_2.f value. equals and hashCode cover every stored field, so two specs built from equal
 * inputs compare and hash alike. toString also reports inet6Addresses as t_2.f and autoRoute as
 * true, neither of which is a field.
 */
package tunnel;

import java.util.List;

import ca.t_2;
import dispatch.StrConcat;
import kotlin.jvm.internal.Intrinsics;

public final class TunSpec {
    public final int mtu;
    public final String dnsServer;
    public final TunHttpProxy httpProxy;
    public final List inet4Addresses;
    public final List inet4RouteExcludes;
    public final List inet4RouteRanges;
    public final List inet4Routes;
    public final List inet6RouteExcludes;
    public final List inet6RouteRanges;
    public final List inet6Routes;
    public final List includePackages;
    public final List excludePackages;

    /**
     * Only list4, the excluded packages, is null-checked through getClass(); str and tunHttpProxy
     * may be null, and equals and hashCode treat null for both.
     */
    public TunSpec(int i, List list, String str, List list2, List list3, List list4, TunHttpProxy tunHttpProxy) {
        list4.getClass();
        this.mtu = i;
        this.inet4Addresses = list;
        this.dnsServer = str;
        this.inet4Routes = list2;
        t_2 emptyList = t_2.f;
        this.inet6Routes = emptyList;
        this.inet4RouteExcludes = emptyList;
        this.inet6RouteExcludes = emptyList;
        this.inet4RouteRanges = list3;
        this.inet6RouteRanges = emptyList;
        this.includePackages = emptyList;
        this.excludePackages = list4;
        this.httpProxy = tunHttpProxy;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TunSpec) {
            TunSpec tunSpec = (TunSpec) obj;
            if (this.mtu == tunSpec.mtu && this.inet4Addresses.equals(tunSpec.inet4Addresses)) {
                t_2 emptyList = t_2.f;
                // dnsServer and httpProxy go through areEqual because either may be null; the list
                // fields call equals directly.
                if (emptyList.equals(emptyList) && Intrinsics.areEqual(this.dnsServer, tunSpec.dnsServer) && this.inet4Routes.equals(tunSpec.inet4Routes) && this.inet6Routes.equals(tunSpec.inet6Routes) && this.inet4RouteExcludes.equals(tunSpec.inet4RouteExcludes) && this.inet6RouteExcludes.equals(tunSpec.inet6RouteExcludes) && this.inet4RouteRanges.equals(tunSpec.inet4RouteRanges) && this.inet6RouteRanges.equals(tunSpec.inet6RouteRanges) && this.includePackages.equals(tunSpec.includePackages) && this.excludePackages.equals(tunSpec.excludePackages) && Intrinsics.areEqual(this.httpProxy, tunSpec.httpProxy)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them; the +1 and
        // the combineHash call with constant 31 and true take only fixed arguments besides the
        // running value, so the result changes only with the fields equals checks.
        int mtuHash = Integer.hashCode(this.mtu) * 31;
        int d = StrConcat.combineHash(((this.inet4Addresses.hashCode() + mtuHash) * 31 + 1) * 31, 31, true);
        String str = this.dnsServer;
        // A null dnsServer contributes 0 here, and a null httpProxy contributes 0 at the end.
        int hashCode = (d + (str == null ? 0 : str.hashCode())) * 31;
        hashCode = (this.inet4Routes.hashCode() + hashCode) * 31;
        hashCode = (this.inet6Routes.hashCode() + hashCode) * 31;
        hashCode = (this.inet4RouteExcludes.hashCode() + hashCode) * 31;
        hashCode = (this.inet6RouteExcludes.hashCode() + hashCode) * 31;
        hashCode = (this.inet4RouteRanges.hashCode() + hashCode) * 31;
        hashCode = (this.inet6RouteRanges.hashCode() + hashCode) * 31;
        hashCode = (this.includePackages.hashCode() + hashCode) * 31;
        hashCode = (this.excludePackages.hashCode() + hashCode) * 31;
        TunHttpProxy tunHttpProxy = this.httpProxy;
        return hashCode + (tunHttpProxy != null ? tunHttpProxy.hashCode() : 0);
    }

    public final String toString() {
        return "TunSpec(mtu=" + this.mtu + ", inet4Addresses=" + this.inet4Addresses + ", inet6Addresses=" + t_2.f + ", autoRoute=true, dnsServer=" + this.dnsServer + ", inet4Routes=" + this.inet4Routes + ", inet6Routes=" + this.inet6Routes + ", inet4RouteExcludes=" + this.inet4RouteExcludes + ", inet6RouteExcludes=" + this.inet6RouteExcludes + ", inet4RouteRanges=" + this.inet4RouteRanges + ", inet6RouteRanges=" + this.inet6RouteRanges + ", includePackages=" + this.includePackages + ", excludePackages=" + this.excludePackages + ", httpProxy=" + this.httpProxy + ")";
    }
}
