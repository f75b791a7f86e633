/*
 * Checks whether traffic leaves the device through a VPN by sending HTTP requests bound to
 * specific networks. snapshotBaselineIpv4 picks physical non-VPN networks and asks each in turn
 * for a public IPv4. verifyPublicIpChangedAfterVpn polls for VPN-marked networks until one returns
 * an IPv4 or passes a connectivity probe. Both use fetchIpv4ThroughNetwork and the same
 * per-request timeouts. The object keeps no mutable state, and all network work runs on
 * Dispatchers.IO.
 */
package com.cyrelix.vpn.infrastructure.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.SystemClock
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Confirms tunnel egress by calling public IP echo and connectivity check endpoints
 * bound to specific networks.
 * Prefers fetching an IPv4 but can fall back to generic connectivity checks when
 * IPv4 echo endpoints are unreachable on the active VPN network.
 */
object VpnEgressIpVerifier {
    /**
     * These limits apply to each request on its own, so one echo pass over four URLs can block for
     * up to 4 × (2500 + 2500) = 20 s on one network.
     */
    private const val CONNECT_TIMEOUT_MS = 2_500
    private const val READ_TIMEOUT_MS = 2_500
    /**
     * Caps the whole baseline lookup; when it expires the snapshot returns null.
     */
    private const val BASELINE_SNAPSHOT_TIMEOUT_MS = 6_000L

    /**
     * Tried in list order, stopping at the first body whose first non-blank line has IPv4 shape.
     */
    private val ipEchoUrls =
        listOf(
            "https://api4.ipify.org",
            "https://ipv4.icanhazip.com",
            "https://api.ipify.org",
            "https://icanhazip.com",
        )

    /**
     * Used only as a fallback: a URL passes with a 204, or with a 200–399 status and a non-blank
     * body.
     */
    private val connectivityProbeUrls =
        listOf(
            "http://connectivitycheck.gstatic.com/generate_204",
            "http://clients3.google.com/generate_204",
            "http://www.gstatic.com/generate_204",
            "http://www.msftconnecttest.com/connecttest.txt",
            "http://detectportal.firefox.com/success.txt",
            "http://neverssl.com/",
            "http://1.1.1.1/cdn-cgi/trace",
            "http://1.0.0.1/cdn-cgi/trace",
            "http://one.one.one.one/cdn-cgi/trace",
        )

    private val ipv4Regex = Regex("^\\d{1,3}(\\.\\d{1,3}){3}$")

    private fun connectivityManager(
        context: Context,
    ): ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Public IPv4 through the first non-VPN Wi-Fi, cellular or Ethernet network that answers.
     */
    suspend fun snapshotBaselineIpv4(context: Context): String? =
        withContext(Dispatchers.IO) {
            withTimeoutOrNull(BASELINE_SNAPSHOT_TIMEOUT_MS) {
                // The lookup runs as an async job in its own scope, not as a child of this
                // coroutine; the timeout ends the wait at await and yields null.
                CoroutineScope(Dispatchers.IO).async {
                    val cm = connectivityManager(context)
                    // The filter runs over every network first; firstNotNullOfOrNull then queries
                    // them one at a time and stops at the first address.
                    cm.allNetworks.mapNotNull { network ->
                        val caps = cm.getNetworkCapabilities(network) ?: return@mapNotNull null
                        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return@mapNotNull null
                        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                            !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                            !caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        ) {
                            return@mapNotNull null
                        }
                        network
                    }.firstNotNullOfOrNull { fetchIpv4ThroughNetwork(it) }
                }.await()
            }
        }

    /**
     * After VPN connects: succeeds when an IPv4 can be fetched, or connectivity checks succeed,
     * over a VPN-marked network. [baselineIpv4] is not compared.
     */
    suspend fun verifyPublicIpChangedAfterVpn(
        context: Context,
        baselineIpv4: String,
        overallTimeoutMs: Long = 22_000L,
    ): Boolean =
        withContext(Dispatchers.IO) {
            val cm = connectivityManager(context)
            // The deadline is checked only at the top of each round, so a round that is already
            // running can overrun it.
            val deadline = SystemClock.elapsedRealtime() + overallTimeoutMs
            while (SystemClock.elapsedRealtime() < deadline) {
                val vpnNetworks = findVpnNetworks(cm)
                // Right after connect, the VPN network may not be listed yet, so the loop waits
                // briefly and looks again.
                if (vpnNetworks.isEmpty()) {
                    delay(120)
                    continue
                }
                val verified =
                    vpnNetworks.any { network ->
                        val vpnPublicIp = fetchIpv4ThroughNetwork(network)
                        when {
                            vpnPublicIp != null -> true
                            canReachInternetThroughNetwork(network) -> true
                            else -> false
                        }
                    }
                if (verified) {
                    return@withContext true
                }
                delay(180)
            }
            false
        }

    private fun findVpnNetworks(cm: ConnectivityManager): List<Network> =
        cm.allNetworks.filter { net ->
            cm.getNetworkCapabilities(net)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }

    private fun fetchIpv4ThroughNetwork(network: Network): String? {
        for (urlString in ipEchoUrls) {
            val raw =
                runCatching {
                    val conn = openConnection(network, urlString)
                    conn.connectTimeout = CONNECT_TIMEOUT_MS
                    conn.readTimeout = READ_TIMEOUT_MS
                    conn.instanceFollowRedirects = true
                    conn.inputStream.bufferedReader(Charsets.UTF_8).use { reader ->
                        reader.readText().trim()
                    }
                }.getOrNull() ?: continue
            val firstLine = raw.lines().firstOrNull { it.isNotBlank() }?.trim() ?: continue
            if (ipv4Regex.matches(firstLine)) {
                return firstLine
            }
        }
        return null
    }

    private fun canReachInternetThroughNetwork(network: Network): Boolean {
        for (urlString in connectivityProbeUrls) {
            val reachable =
                runCatching {
                    val conn = openConnection(network, urlString)
                    conn.connectTimeout = CONNECT_TIMEOUT_MS
                    conn.readTimeout = READ_TIMEOUT_MS
                    conn.instanceFollowRedirects = true
                    conn.requestMethod = "GET"
                    val code = conn.responseCode
                    val body =
                        runCatching {
                            conn.inputStream.bufferedReader(Charsets.UTF_8).use { reader ->
                                reader.readText().trim()
                            }
                        }.getOrDefault("")
                    // Example: a 204 with no body passes, a 200 with no body fails, and a 200 with
                    // "success" passes.
                    code in 200..399 && (code == 204 || body.isNotBlank())
                }.getOrDefault(false)
            if (reachable) return true
        }
        return false
    }

    /**
     * Network.openConnection binds the socket to that network instead of the device's default
     * route.
     */
    private fun openConnection(network: Network, url: String): HttpURLConnection =
        network.openConnection(URL(url)) as HttpURLConnection
}
