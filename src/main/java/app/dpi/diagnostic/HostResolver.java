/*
 * Resolves host names to one usable IP address and remembers it in a shared concurrent map.
 * resolveAddress normalizes the host and returns a cached entry when there is one. Otherwise it
 * looks up every address on the current network, keeps those that pass isRoutableAddress and
 * prefers IPv4. Only results that pass the same check are cached, so failed or empty lookups are
 * repeated on the next call.
 */
package app.dpi.diagnostic;

import android.net.Network;

import app.network.NetworkUtils;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import xa.StringsKt;

public abstract class HostResolver {
    /**
     * Keyed by normalizeHost output; entries are only ever put here, and only with addresses that
     * passed isRoutableAddress.
     */
    public static final ConcurrentHashMap<String, String> addressCache = new ConcurrentHashMap<>();

    /** Accepts only IP literals that are not wildcard, loopback, multicast or inside 198.18.0.0/15. */
    public static boolean isRoutableAddress(String address) {
        address.getClass();
        // Text without a colon must look like a dotted quad before InetAddress.getByName sees it,
        // so a name such as example.com returns false instead of being looked up.
        if (!StringsKt.contains(address, ':')) {
            Pattern ipv4Pattern = Pattern.compile("[0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+");
            ipv4Pattern.getClass();
            if (!ipv4Pattern.matcher(address).matches()) {
                return false;
            }
        }
        Object inetAddress;
        try {
            inetAddress = InetAddress.getByName(address);
        } catch (Throwable e) {
            inetAddress = new ba.Failure(e);
        }
        // Any exception from parsing ends as null here and so as false.
        InetAddress parsed = (InetAddress) (inetAddress instanceof ba.Failure ? null : inetAddress);
        if (parsed == null || parsed.isAnyLocalAddress() || parsed.isLoopbackAddress() || parsed.isMulticastAddress()) {
            return false;
        }
        if (parsed instanceof Inet4Address) {
            byte[] octets = ((Inet4Address) parsed).getAddress();
            if ((octets[0] & 0xFF) == 198) {
                int second = octets[1] & 0xFF;
                if (18 <= second && second < 20) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String normalizeHost(String host) {
        String trimmed = StringsKt.trim(host).toString();
        String removePrefix = StringsKt.removePrefix(trimmed, "[");
        // Strips one bracket pair around an IPv6 literal and lowercases with Locale.ROOT, so "
        // [FE80::1] " becomes "fe80::1".
        String unbracketed = StringsKt.endsWith(removePrefix, "]") ? removePrefix.substring(0, removePrefix.length() - "]".length()) : removePrefix;
        Locale locale = Locale.ROOT;
        String lowerCase = unbracketed.toLowerCase(locale);
        lowerCase.getClass();
        return lowerCase;
    }

    public static void cacheResolvedAddress(String target, String address) {
        String normalizeHost = normalizeHost(target);
        String trimmed = null;
        if (address != null) {
            trimmed = StringsKt.trim(address).toString();
        }
        // A null address becomes empty, which fails the dotted-quad check, so nothing is cached.
        if (trimmed == null) {
            trimmed = "";
        }
        if (normalizeHost.length() > 0 && isRoutableAddress(trimmed)) {
            addressCache.put(normalizeHost, trimmed);
        }
    }

    /**
     * Resolves a host through the network from NetworkUtils when there is one, keeping only routable
     * addresses and preferring IPv4. Returns null when nothing usable is found.
     */
    public static String resolveAddress(String host) {
        host.getClass();
        // A hit returns without any lookup.
        String cached = addressCache.get(normalizeHost(host));
        if (cached != null) {
            return cached;
        }
        String normalizeHost = normalizeHost(host);
        if (normalizeHost.length() == 0) {
            return null;
        }
        Object hostAddress;
        try {
            Network network = NetworkUtils.currentNetwork();
            InetAddress[] allByName;
            // When NetworkUtils reports a network, the lookup is done on that network; otherwise
            // the system default resolver is used.
            if (network != null) {
                allByName = network.getAllByName(normalizeHost);
            } else {
                allByName = InetAddress.getAllByName(normalizeHost);
            }
            ArrayList<InetAddress> routable = new ArrayList<>();
            for (InetAddress inetAddress : allByName) {
                String address = inetAddress.getHostAddress();
                if (address == null) {
                    address = "";
                }
                if (isRoutableAddress(address)) {
                    routable.add(inetAddress);
                }
            }
            InetAddress chosen = null;
            // The first IPv4 address in lookup order wins; only when there is none does the first
            // routable IPv6 address get used.
            for (InetAddress candidate : routable) {
                if (candidate instanceof Inet4Address) {
                    chosen = candidate;
                    break;
                }
            }
            if (chosen == null) {
                chosen = (InetAddress) ca.CollectionsKt.firstOrNull(routable);
            }
            if (chosen != null) {
                hostAddress = chosen.getHostAddress();
            } else {
                hostAddress = null;
            }
        } catch (Throwable e) {
            hostAddress = new ba.Failure(e);
        }
        String resolved = (String) (!(hostAddress instanceof ba.Failure) ? hostAddress : null);
        // Passing null caches nothing, so a failed lookup is retried next time.
        cacheResolvedAddress(normalizeHost, resolved);
        return resolved;
    }
}
