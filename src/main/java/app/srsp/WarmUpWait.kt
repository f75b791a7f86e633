/*
 * Polls the manager's stderr lines every 50 ms until a warm-up success or failure line appears,
 * the daemon stops, or the time budget runs out. It returns true only on success. The prefixes it
 * matches differ when tun is enabled. A companion helper combines calls on a q1_2 provider with
 * q_2 values to build a new q_2.
 */
package app.srsp

import android.os.SystemClock
import d3.q_2
import kotlinx.coroutines.delay
import w.q1_2

internal class WarmUpWait(
    private val delayMillis: Long,
    private val client: SrspAndroidManager,
) {
    suspend fun await(): Boolean {
        // Despite its name, this is the deadline: now plus delayMillis. For example, a delayMillis
        // of 3000 polls for about three seconds.
        val startedAt = SystemClock.elapsedRealtime() + delayMillis
        while (
            SystemClock.elapsedRealtime() < startedAt
        ) {
            val lines = client.stderrLines
            val tun = client.tunEnabled
            val keywords = ProbeMatchers.failureKeywords
            val warmPrefix =
                if (tun) "[srsp-android] tun upstream warm in " else "[srsp-android] upstream warm in "
            val failPrefix =
                if (tun) "[srsp-android] tun upstream warm-up failed" else "[srsp-android] upstream warm-up failed"
            val state = when {
                // If both a success line and a failure line are present, success wins because it
                // is checked first.
                lines.any { it.contains(warmPrefix, ignoreCase = false) } -> ProbeState.Ready
                lines.any { it.contains(failPrefix, ignoreCase = false) } -> ProbeState.Failed
                else -> ProbeState.Pending
            }
            when (state) {
                ProbeState.Ready -> return true
                ProbeState.Failed -> return false
                ProbeState.Pending -> {
                    if (!client.isDaemonRunning() || client.stopped.get()) {
                        return false
                    }
                    delay(50)
                }
            }
        }
        return false
    }

    internal companion object {
        suspend fun measure(
            provider: q1_2,
            start: q_2,
        ): q_2 {
            val preview = provider.f.l(start.a)
            val available = q_2.d(start.a, preview.a)
            val left = provider.b(available).a
            val consumed = provider.f.k(q_2.d(available, left), left)
            return q_2(q_2.d(start.a, q_2.d(left, consumed.a)))
        }
    }

}
