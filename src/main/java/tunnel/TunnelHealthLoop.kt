/*
 * Polls tunnel connectivity while the service is not stopping, starting after a 12 s grace period.
 * Each probe result updates a consecutive-failure counter, is logged, and sets the next wait: 15 s
 * while failures are outstanding and 90 s once healthy. The loop reads the service's stopping and
 * pause flags on every pass and returns once stopping is set.
 */
package tunnel

import android.util.Log
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.vpn.CyreLixVpnService
import app.dpi.diagnostic.ConnectivityChecker
import kotlinx.coroutines.delay

private class TunnelHealthLoop(private val vpnService: CyreLixVpnService, private val server: VpnServer) {

    suspend fun run() {
        delay(12_000L)
        var consecutiveFailures = 0
        while (true) {
            if (vpnService.isStopping) {
                return
            }
            // While checks are paused, the loop rereads the flag every second without probing, and
            // the failure counter keeps its value.
            val isPaused = vpnService.healthChecksPaused.get()
            if (isPaused) {
                delay(1_000L)
                continue
            }
            // Any exception from the check counts as a failed probe, so a throwing checker raises
            // the counter instead of ending the loop.
            val healthy = try {
                ConnectivityChecker.checkConnectivity(vpnService)
            } catch (failure: Throwable) {
                false
            }
            // The service may have stopped or paused checks while probing; the result is then ignored.
            if (vpnService.isStopping || vpnService.healthChecksPaused.get()) {
                // Keeps the cadence the counter already implies, and the next pass returns if
                // stopping was set.
                delay(if (consecutiveFailures > 0) 15_000L else 90_000L)
                continue
            }
            val nextFailures: Int
            val step: HealthStep
            if (healthy) {
                nextFailures = 0
                step = HealthStep(nextFailures, HealthAction.StayHealthy)
            } else {
                // Two failed probes in a row bring the counter from 0 to 2, and a single healthy
                // probe resets it to 0.
                nextFailures = consecutiveFailures + 1
                step = HealthStep(nextFailures, HealthAction.MarkSuspect)
            }
            consecutiveFailures = step.consecutiveFailures
            when (step.action) {
                HealthAction.StayHealthy -> {
                    Log.d("CyreLixVpnService", "tunnel-health: healthy")
                }

                HealthAction.MarkSuspect -> {
                    Log.w("CyreLixVpnService", "tunnel-health: suspect (consecutiveFailures=$consecutiveFailures)")
                }

                HealthAction.SoftHeal -> {
                    Log.w("CyreLixVpnService", "tunnel-health: soft heal (consecutiveFailures=$consecutiveFailures)")
                    vpnService.onSoftHealStart()
                    val recovered = try {
                        vpnService.softHeal("tunnel-health")
                    } catch (failure: Throwable) {
                        Log.w("CyreLixVpnService", "tunnel-health: soft heal failed: ${failure.message}", failure)
                        false
                    } finally {
                        vpnService.onSoftHealEnd()
                    }
                    if (recovered) {
                        Log.i("CyreLixVpnService", "tunnel-health: soft heal confirmed recovery; resetting failure counter")
                        consecutiveFailures = 0
                    }
                }

                HealthAction.FailSession -> {
                    Log.e("CyreLixVpnService", "tunnel-health: fail session after $consecutiveFailures probe failures")
                    vpnService.failSession(
                        server.id,
                        "VPN tunnel stopped carrying traffic while still marked connected. Please reconnect.",
                    )
                    return
                }
            }
            // For example, with consecutiveFailures=1 the next probe comes after 15 s instead of
            // 90 s.
            val delayMs = if (consecutiveFailures > 0) {
                15_000L
            } else {
                90_000L
            }
            delay(delayMs)
        }
    }
}
