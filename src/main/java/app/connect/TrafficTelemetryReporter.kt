/*
 * Reads cumulative per-UID traffic counters, turns the change since the previous reading into a
 * delta, adds deltas to a pending total, and posts that total to the telemetry API, removing it
 * only after a successful post. Failed posts keep the pending total for the next call. reset
 * cancels the reporting job, waits for it, makes one last report that never stops the session, and
 * then clears the baseline and pending total.
 */
package app.connect

import android.util.Log
import com.cyrelix.vpn.data.api.MeApi
import com.cyrelix.vpn.data.api.TelemetryIngestRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

internal class TrafficTelemetryReporter(
    scope: CoroutineScope,
    private val api: MeApi,
    private val stopVpnSession: suspend () -> Unit,
    private val readCounters: () -> TrafficCounters,
) {
    /**
     * Milliseconds allowed for reset's join plus final report; if exceeded, withTimeout throws,
     * but the finally block still clears the state.
     */
    private val trafficTimeout = 1500L
    var trafficReporter: Job? = null
    private var pendingTraffic = TrafficCounters(0, 0)
    /**
     * Baseline from the previous readable sample; while null, report only records a baseline and
     * adds nothing to the pending total.
     */
    private var lastTrafficCounters: TrafficCounters? = null

    suspend fun report(stopOnForbidden: Boolean) {
        val counters = readCurrentCounters() ?: return
        val previous = lastTrafficCounters
        lastTrafficCounters = counters
        if (previous != null) {
            val delta = if (previous.rx >= 0 && previous.tx >= 0 && counters.rx >= 0 && counters.tx >= 0) {
                if (previous.generation == counters.generation) {
                    // A counter that goes backwards within one generation adds nothing: previous
                    // rx 500 and current rx 300 give no delta, yet the current reading still
                    // becomes the baseline.
                    if (counters.rx >= previous.rx && counters.tx >= previous.tx) {
                        TrafficCounters(
                            rx = counters.rx - previous.rx,
                            tx = counters.tx - previous.tx,
                        )
                    } else null
                } else {
                    // Counters from another generation started over, so they count in full.
                    counters
                }
            } else null
            if (delta != null) {
                pendingTraffic = TrafficCounters(
                    rx = pendingTraffic.rx + delta.rx,
                    tx = pendingTraffic.tx + delta.tx,
                )
            }
        }
        val traffic = pendingTraffic
        if (traffic.rx == 0L && traffic.tx == 0L) return
        try {
            api.postTelemetry(
                TelemetryIngestRequest(
                    rxBytes = traffic.rx,
                    txBytes = traffic.tx,
                    platform = "android",
                    appVersion = "1.0.421",
                ),
            )
            // Subtracts what was sent instead of zeroing, so any amount added to pendingTraffic
            // during the suspended post stays: 900 sent with 1000 pending leaves 100.
            pendingTraffic = TrafficCounters(
                rx = (pendingTraffic.rx - traffic.rx).coerceAtLeast(0L),
                tx = (pendingTraffic.tx - traffic.tx).coerceAtLeast(0L),
            )
        } catch (cancelled: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the catch-all below.
            throw cancelled
        } catch (error: Throwable) {
            if (error is HttpException && error.code() == 403) {
                Log.w("TrafficTelemetry", "postTelemetry forbidden; stopping VPN session", error)
                // Pending traffic is kept on 403 either way; reset passes false so its final flush
                // cannot stop the session.
                if (!stopOnForbidden) return
                stopVpnSession()
                return
            }
            Log.w("TrafficTelemetry", "postTelemetry failed; retaining pending traffic", error)
            return
        }
    }

    private fun readCurrentCounters(): TrafficCounters? = try {
        // Negative values mean the counters are unsupported; returning null makes report exit
        // before touching the baseline.
        readCounters().takeIf { it.rx >= 0 && it.tx >= 0 }.also { counters ->
            if (counters == null) Log.w("TrafficTelemetry", "UID traffic counters are unsupported on this device")
        }
    } catch (error: Throwable) {
        Log.w("TrafficTelemetry", "Unable to read UID traffic counters", error)
        null
    }

    suspend fun reset() {
        val job = trafficReporter
        trafficReporter = null
        job?.cancel()
        try {
            withTimeout(trafficTimeout) {
                job?.join()
                report(stopOnForbidden = false)
            }
        } finally {
            lastTrafficCounters = null
            pendingTraffic = TrafficCounters(0, 0)
        }
    }
}
