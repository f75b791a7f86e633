/*
 * Repeats the HTTP-through-SOCKS probe until one attempt succeeds or an overall deadline passes.
 * Each attempt is bounded by both a coroutine timeout and a socket timeout, and failed attempts
 * pause up to a second before retrying.
 */
package com.cyrelix.vpn.infrastructure.srsp

import android.util.Log
import java.net.Socket
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * Proxy probe with retries. Higher overall budget and per-attempt timeout on cellular.
 */
internal suspend fun SrspAndroidManager.probeThroughProxyWithRetries(
    cellular: Boolean,
    timeoutMs: Long,
    port: Int,
    protectSocket: ((Socket) -> Boolean)?,
): Boolean {
    // On cellular the budget is at least 35 s: timeoutMs 20000 becomes 35000, while 50000 stays
    // 50000.
    val totalMs = if (cellular) maxOf(timeoutMs, 35_000L) else timeoutMs
    val perAttemptMax = if (cellular) 15_000L else 10_000L
    val deadline = System.currentTimeMillis() + totalMs
    var attempt = 0
    while (System.currentTimeMillis() < deadline) {
        attempt++
        val remaining = deadline - System.currentTimeMillis()
        if (remaining <= 0L) break
        // Each attempt gets the remaining time, capped at 15 s or 10 s; with 4000 ms left, wait is
        // 4000.
        val wait = remaining.coerceAtMost(perAttemptMax)
        val connectMs =
            wait
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
        // A timeout or thrown exception becomes a failed result, so the loop retries instead of
        // propagating it.
        val outcome = runCatching {
            withTimeout(wait) {
                probeHttpTargets(port, connectMs, protectSocket)
            }
        }
        val ok = outcome.getOrDefault(false)
        if (ok) {
            Log.i("SrspAndroidManager", "SRSP proxy probe succeeded on attempt $attempt (HTTP response through local SOCKS)")
            return true
        }
        val sleep = (deadline - System.currentTimeMillis()).coerceAtMost(1000L)
        if (sleep > 50L) {
            Log.d("SrspAndroidManager", "SRSP proxy probe attempt $attempt failed; retrying in ${sleep}ms")
            delay(sleep)
            continue
        }
    }
    Log.w("SrspAndroidManager", "SRSP proxy probe failed after $attempt attempt(s) within ${totalMs}ms")
    return false
}
