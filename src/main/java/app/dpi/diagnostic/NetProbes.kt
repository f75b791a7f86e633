/*
 * Supplies a three-thread pool for blocking probe reads and a timeout wrapper for running probes.
 */
package app.dpi.diagnostic

import app.srsp.NamedDaemonThreadFactory
import android.net.Network
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object NetProbes {
    val executor: ExecutorService = Executors.newFixedThreadPool(3, NamedDaemonThreadFactory(2))

    /**
     * Hands probe to runner under a timeout; a timeout yields null, and comparing with true turns
     * both null and false into false.
     */
    suspend fun probeWithTimeout(
        timeoutMillis: Long,
        runner: suspend (suspend (Network, TunProbeTarget) -> String?) -> Boolean,
        probe: suspend (Network, TunProbeTarget) -> String?
    ): Boolean =
        kotlinx.coroutines.withTimeoutOrNull(timeoutMillis) {
            runner(probe)
        } == true

    // True when the text has a non-blank "ip=" line and a non-blank "h=" line.
    fun String.hasTraceInfo(): Boolean =
        lineSequence().any { line -> line.startsWith("ip=") && line.removePrefix("ip=").isNotBlank() } &&
            lineSequence().any { line -> line.startsWith("h=") && line.removePrefix("h=").isNotBlank() }
}
