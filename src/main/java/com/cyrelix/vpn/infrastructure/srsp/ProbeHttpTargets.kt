package com.cyrelix.vpn.infrastructure.srsp

import android.util.Log
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket

/**
 * Opens a socket through the local SOCKS proxy for each probe target and runs an HTTP probe attempt on it.
 * Returns true on the first successful target; a failed protect() ends the probe with false.
 */
internal fun SrspAndroidManager.probeHttpTargets(
    port: Int,
    connectMs: Int,
    protectSocket: ((Socket) -> Boolean)?,
): Boolean {
    // Any exception from a target counts as that target failing, and the loop moves on to the next
    // one.
    val socks = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))

    for (target in SrspAndroidManager.HTTP_PROBE_TARGETS) {
        val ok =
            runCatching {
                Socket(socks).use { sock ->
                    sock.soTimeout = connectMs
                    sock.tcpNoDelay = true
                    if (protectSocket != null && !protectSocket(sock)) {
                        Log.w("SrspAndroidManager", "SRSP proxy probe socket protect() returned false")
                        // Non-local return leaves probeHttpTargets itself, so no later target is
                        // tried.
                        return false
                    }
                    runHttpProbeAttempt(sock, target, connectMs)
                }
            }.getOrDefault(false)
        if (ok) {
            return true
        }
    }
    return false
}
