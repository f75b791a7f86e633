/*
 * Runs one connect attempt for a server and connection mode, and turns every expected failure into
 * a ConnectResult rather than an exception. ConnectionManager creates the action and calls run,
 * and the action uses that manager's repository, credential fetch, VPN connector, clock, error
 * reporter, analytics and coroutine scope. The order is: look up the server, start a background
 * endpoint prefetch, fetch credentials under a timeout, validate them against the clock, then hand
 * them to the VPN connector. Only cancellation escapes run as an exception, and error reports and
 * analytics are launched on the manager scope so they never delay the result.
 */
package app.auth3

import android.util.Log
import analytics.ConnectionFailureEvent
import analytics.FailureStage
import analytics.VpnProtocol
import app.billing2.PhysicalNetworkHolder
import com.cyrelix.vpn.data.api.SamePlatformConflictException
import com.cyrelix.vpn.domain.model.ConnectionMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

internal class ConnectToServerAction(
    private val manager: ConnectionManager,
    private val serverId: String,
    private val mode: ConnectionMode
) {
    suspend fun run(): ConnectResult {
        val connectStartNs = System.nanoTime()
        val server = manager.serverRepository.findServerById(serverId)
            ?: return ConnectResult.SubscriptionFailure("Server not found")
        if (!server.isAvailable) {
            return ConnectResult.SubscriptionFailure("Server is not available")
        }

        // The prefetch is fire-and-forget on the manager scope and is only started when the
        // endpoint is non-null and non-blank, so credential fetching does not wait for it.
        server.endpoint
            ?.takeIf { it.isNotBlank() }
            ?.let { EndpointPrefetch(it) }
            ?.let { action -> manager.scope.launch { action.run() } }

        val credentials = try {
            // fetchCredentials can take up to 12000 + 120 + 12000 = 24120 ms over its two attempts
            // plus delay, so this 30 s limit bounds that total plus any slack.
            withTimeout(30_000L) {
                manager.fetchCredentials(serverId)
            }
        } catch (error: SamePlatformConflictException) {
            return ConnectResult.PlatformConflict(
                message = error.message ?: "Another device on this platform is already active.",
                existingDeviceId = error.payload.active_device?.device_id ?: error.payload.current_device_id.orEmpty(),
                platformBucket = error.payload.platform_bucket,
                existingDeviceClass = error.payload.active_device?.device_class ?: error.payload.current_device_class,
                existingLastSeenAt = error.payload.active_device?.last_seen_at
            )
        } catch (error: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so it must be caught before
            // the general clause below; otherwise the 30 s timeout would be rethrown as a
            // cancellation instead of becoming a failure result.
            return credentialsFailure(error, connectStartNs)
        } catch (error: CancellationException) {
            // Rethrowing keeps coroutine cancellation cooperative instead of reporting it as a
            // connect failure.
            throw error
        } catch (error: Exception) {
            return credentialsFailure(error, connectStartNs)
        }

        val now = manager.clock.nowDate()
        if (!credentials.isValid(now)) {
            return ConnectResult.SubscriptionFailure("Invalid credentials received")
        }
        if (!credentials.hasAnyProtocol()) {
            return ConnectResult.SubscriptionFailure("No valid protocol available")
        }

        // Nanoseconds are divided down to milliseconds, so 2_500_000_000 ns elapsed logs as 2500.
        val credReadyMs = (System.nanoTime() - connectStartNs) / 1_000_000
        Log.i("ConnectToServer", "connect-api-ready server=$serverId elapsedMs=$credReadyMs")

        return try {
            manager.vpnConnector.connect(
                server = server,
                credentials = credentials,
                mode = mode
            )
            ConnectResult.Success(server, credentials)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // The report runs on the manager's scope, so the failure result returns without
            // waiting for it.
            manager.scope.launch {
                manager.accountStore.reportError(
                    serverId = serverId,
                    error = error.message ?: "Connection failed",
                    throwable = error
                )
            }
            ConnectResult.SubscriptionFailure(error.message ?: "Connection failed")
        }
    }

    private fun credentialsFailure(error: Exception, connectStartNs: Long): ConnectResult {
        // HTTP 402 sets requiresSubscription, 401 and 403 ask for sign-in again, and neither of
        // these is reported; every other error, including the 30 s timeout, is reported and sent
        // to analytics.
        return when {
            error is HttpException && error.code() == 402 -> {
                ConnectResult.SubscriptionFailure(
                    "Active subscription required. Please purchase a plan to use Lumora.",
                    requiresSubscription = true
                )
            }
            error is HttpException && (error.code() == 401 || error.code() == 403) -> {
                ConnectResult.SubscriptionFailure("Session expired. Please sign in again.")
            }
            else -> {
                manager.scope.launch {
                    manager.accountStore.reportError(
                        serverId = serverId,
                        error = error.message ?: "Failed to get credentials",
                        throwable = error
                    )
                }
                // Analytics is optional, so this step is skipped when it is null; the duration is
                // measured from the same start time as the log line in run.
                manager.analytics?.let { ana ->
                    val durationMs = (System.nanoTime() - connectStartNs) / 1_000_000
                    val conn = ConnectionFailureEvent(
                        serverId = serverId,
                        connectionMode = mode,
                        endpoint = null,
                        connectedProtocol = VpnProtocol.Unknown,
                        latencyMs = durationMs,
                        failureStage = FailureStage.Credentials,
                        errorDetail = PhysicalNetworkHolder.describe(null, error),
                    )
                    manager.scope.launch {
                        // runCatching means an analytics failure cannot crash or cancel the shared
                        // scope.
                        runCatching { ana.reportConnectionFailure(conn) }
                    }
                }
                ConnectResult.SubscriptionFailure(error.message ?: "Failed to get credentials")
            }
        }
    }

}

private class EndpointPrefetch(private val endpoint: String) {
    suspend fun run() {
    }
}
