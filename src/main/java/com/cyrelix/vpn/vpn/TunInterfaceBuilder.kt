package com.cyrelix.vpn.vpn

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.ProxyInfo
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.system.OsConstants
import android.util.Log
import java.net.InetAddress
import tunnel.TunFailureReason
import tunnel.TunPrefix
import tunnel.TunnelException

private const val TAG = "CyreLixTun"
private const val FALLBACK_DNS_SERVER = "1.1.1.1"

/**
 * What the TUN interface is built from: the addresses sing-box's TUN inbound uses, the DNS server,
 * the packages that stay outside the tunnel and an optional local HTTP proxy.
 */
internal data class TunInterfaceSpec(
    val mtu: Int,
    val addresses: List<TunPrefix>,
    val dnsServer: String?,
    val excludePackages: List<String>,
    val httpProxyPort: Int? = null,
)

/**
 * "172.19.0.1/30" becomes TunPrefix("172.19.0.1", 30); without a prefix length the whole address
 * (32 or 128 bits) is taken.
 */
internal fun tunPrefixOf(cidr: String): TunPrefix {
    val address = cidr.substringBefore('/')
    val length = cidr.substringAfter('/', "").toIntOrNull() ?: if (address.contains(':')) 128 else 32
    return TunPrefix(address, length)
}

/**
 * A blank server and one inside 198.18.0.0/15 (the local TUN and fake-IP range) fall back to
 * 1.1.1.1; anything that is not a dotted IPv4 address is returned unchanged.
 */
internal fun sanitizeDnsServer(server: String?): String {
    if (server.isNullOrBlank()) return FALLBACK_DNS_SERVER
    val octets = server.split('.')
    if (octets.size != 4) return server
    val values = octets.map { part ->
        if (part.isEmpty() || part.length > 3 || !part.all { it in '0'..'9' }) return server
        part.toInt().takeIf { it in 0..255 } ?: return server
    }
    if (values[0] == 198 && (values[1] == 18 || values[1] == 19)) {
        Log.w(TAG, "Ignoring DNS server $server: it is inside the local TUN/fake-IP range")
        return FALLBACK_DNS_SERVER
    }
    return server
}

/**
 * Builds and establishes the TUN interface. Each address, route and package the builder rejects
 * is logged and skipped; a missing VPN permission and a failed or refused establish() throw
 * [TunnelException] with the matching [TunFailureReason].
 */
internal fun VpnService.establishTunInterface(spec: TunInterfaceSpec): ParcelFileDescriptor {
    // A non-null intent means the user has not granted VPN consent or has revoked it.
    if (VpnService.prepare(this) != null) {
        throw TunnelException(TunFailureReason.PermissionMissing, "VPN permission is missing or was revoked", null)
    }
    val builder = Builder().setSession(packageName).setMtu(spec.mtu)

    // Pinning the tunnel to the current network is best effort.
    val connectivityManager = getSystemService(ConnectivityManager::class.java)
    val activeNetwork = connectivityManager?.activeNetwork
    if (activeNetwork != null) {
        runCatching { builder.setUnderlyingNetworks(arrayOf(activeNetwork)) }
            .onFailure { Log.w(TAG, "Failed to set VPN underlying network", it) }
    }
    if (Build.VERSION.SDK_INT >= 29 && connectivityManager != null) {
        // A network with no capabilities object is treated as metered.
        val metered = if (activeNetwork != null) {
            connectivityManager.getNetworkCapabilities(activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) != true
        } else {
            connectivityManager.isActiveNetworkMetered
        }
        builder.setMetered(metered)
    }

    runCatching { builder.allowFamily(OsConstants.AF_INET) }
    val hasIpv4 = builder.addAddresses(spec.addresses.filterNot { it.address.contains(':') })
    val hasIpv6 = builder.addAddresses(spec.addresses.filter { it.address.contains(':') })
    if (hasIpv6) runCatching { builder.allowFamily(OsConstants.AF_INET6) }
    builder.addDnsServer(InetAddress.getByName(sanitizeDnsServer(spec.dnsServer)))

    // Everything goes through the tunnel. Loopback never enters a VPN (the builder refuses loopback
    // prefixes, also as excluded routes), so nothing is excluded.
    if (hasIpv4) builder.addRouteLogged("0.0.0.0", 0)
    if (hasIpv6) builder.addRouteLogged("::", 0)

    // A package the builder rejects (for example one that is not installed) is skipped.
    for (app in spec.excludePackages.distinct()) {
        runCatching { builder.addDisallowedApplication(app) }
            .onFailure { Log.w(TAG, "addDisallowedApplication $app: ${it.message}") }
    }
    val proxyPort = spec.httpProxyPort
    if (proxyPort != null && Build.VERSION.SDK_INT >= 29) {
        builder.setHttpProxy(ProxyInfo.buildDirectProxy("127.0.0.1", proxyPort))
    }

    // A thrown exception and a null descriptor are reported as two different failure reasons.
    val descriptor = try {
        builder.establish()
    } catch (e: Exception) {
        Log.e(TAG, "establish() failed", e)
        throw TunnelException(
            TunFailureReason.EstablishFailed,
            "Android VpnService.Builder.establish() failed: ${e.message}",
            e,
        )
    }
    return descriptor ?: throw TunnelException(
        TunFailureReason.EstablishRejected,
        "Android VpnService.Builder.establish() returned no descriptor",
        null,
    )
}

/*
 * Addresses go to the builder as InetAddress values: every address here is a numeric literal, so
 * InetAddress.getByName does no lookup.
 */

/** True when at least one of the addresses was accepted. */
private fun VpnService.Builder.addAddresses(prefixes: List<TunPrefix>): Boolean {
    var added = false
    for (prefix in prefixes) {
        runCatching { addAddress(InetAddress.getByName(prefix.address), prefix.prefixLength) }
            .onSuccess { added = true }
            .onFailure { Log.w(TAG, "addAddress ${prefix.address}/${prefix.prefixLength}", it) }
    }
    return added
}

private fun VpnService.Builder.addRouteLogged(address: String, prefixLength: Int) {
    runCatching { addRoute(InetAddress.getByName(address), prefixLength) }
        .onFailure { Log.w(TAG, "addRoute $address/$prefixLength", it) }
}
