package com.cyrelix.vpn.infrastructure.network

import android.content.Context
import android.util.Log
import com.cyrelix.vpn.infrastructure.libbox.waitForLibboxOutboundReady
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "VpnRoutingReadiness"
private const val SOFT_READINESS_GRACE_MS = 1_000L
private const val CELLULAR_DIAGNOSTIC_GRACE_MS = 1_800L

/**
 * Gives the libbox outbound (and, when requested, a public-IP probe) a short grace
 * period to become ready. The result of the probes is only logged; this always
 * returns true so the tunnel stays up.
 */
suspend fun waitForVpnRoutingReady(
    clientScope: CoroutineScope,
    context: Context,
    baselineIpv4: String,
    outboundReadyTimeoutMs: Long = 8_000L,
    networkProbeTimeoutMs: Long = 10_000L,
    requirePublicIpProbe: Boolean = false,
): Boolean = coroutineScope {
    val outboundReady = async {
        // A thrown exception counts as not ready instead of failing the whole scope.
        runCatching {
            waitForLibboxOutboundReady(clientScope, outboundReadyTimeoutMs)
        }.getOrDefault(false)
    }

    if (!requirePublicIpProbe) {
        val graceMs = minOf(SOFT_READINESS_GRACE_MS, outboundReadyTimeoutMs)
        withTimeoutOrNull(graceMs) { outboundReady.await() }
        // coroutineScope waits for its children, so without this cancel the return would be held
        // until the full outbound timeout.
        outboundReady.cancel()
        return@coroutineScope true
    }

    val ipReady = clientScope.async {
        runCatching {
            VpnEgressIpVerifier.verifyPublicIpChangedAfterVpn(
                context,
                baselineIpv4,
                networkProbeTimeoutMs
            )
        }.getOrDefault(false)
    }

    // With the defaults (8000 and 10000 ms) this gives min(1800, 10000) = 1800 ms; shorter
    // timeouts shrink it.
    val diagnosticGraceMs = minOf(
        CELLULAR_DIAGNOSTIC_GRACE_MS,
        maxOf(outboundReadyTimeoutMs, networkProbeTimeoutMs)
    )
    val diagnosticsReady = withTimeoutOrNull(diagnosticGraceMs) {
        // Whichever probe finishes first decides, and a false result falls back to awaiting the
        // other, so this is true if either probe reports true within the grace period.
        select<Boolean> {
            outboundReady.onAwait { ready ->
                if (ready) true else ipReady.await()
            }
            ipReady.onAwait { ready ->
                if (ready) true else outboundReady.await()
            }
        }
    } == true

    if (!diagnosticsReady) {
        Log.w(TAG, "Cellular VPN readiness probe was inconclusive; keeping tunnel up")
    }

    outboundReady.cancel()
    ipReady.cancel()

    // An inconclusive probe is only reported; the tunnel is kept up either way.
    true
}
