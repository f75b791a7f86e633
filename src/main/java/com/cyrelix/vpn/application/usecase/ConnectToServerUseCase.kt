/*
 * Connects to a VPN server after checking the subscription, finding the server and obtaining
 * credentials, and turns each failure into a ConnectionResult. execute starts the subscription
 * check and the repository warm-up together, waits for the subscription result first and then for
 * the warm-up. It then looks up the server, fetches credentials with at most one retry, checks
 * them against server time and passes them to the connection manager. HTTP 402, 401 and 403
 * responses become fixed user messages. Other errors are reported in the background through
 * reportingScope, which outlives each call, and execute rethrows CancellationException.
 */
package com.cyrelix.vpn.application.usecase

import android.util.Log
import com.cyrelix.vpn.application.port.IClientErrorReporter
import com.cyrelix.vpn.application.port.IConnectionRepository
import com.cyrelix.vpn.application.port.IServerTimeProvider
import com.cyrelix.vpn.application.port.ISubscriptionGate
import com.cyrelix.vpn.application.port.IVpnConnectionManager
import com.cyrelix.vpn.application.port.IVpnServerRepository
import com.cyrelix.vpn.data.api.SamePlatformConflictException
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ConnectToServerUseCase(
    private val serverRepository: IVpnServerRepository,
    private val connectionRepository: IConnectionRepository,
    private val connectionManager: IVpnConnectionManager,
    private val subscriptionGate: ISubscriptionGate,
    private val errorReporter: IClientErrorReporter,
    private val serverTimeProvider: IServerTimeProvider
) {
    /**
     * SupervisorJob stops one failed report from cancelling the others. Reports launched here are
     * not children of execute's scope, so they keep running after execute has returned.
     */
    private val reportingScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun execute(serverId: String, mode: ConnectionMode): ConnectionResult = coroutineScope {
        // Both tasks start at once. runCatching turns their exceptions into Results, so a failure
        // in one does not cancel its sibling or the enclosing coroutineScope.
        val subscriptionDeferred = async { runCatching { subscriptionGate.hasActiveSubscription() } }
        val warmDeferred = async { runCatching { connectionRepository.warmUp() } }

        // A failed pre-check does not block; /connect remains the authoritative gate.
        val hasSubscription = subscriptionDeferred.await()
            .onFailure { error ->
                Log.w("ConnectToServer", "Subscription pre-check failed; continuing to /connect as authoritative gate", error)
            }
            .getOrDefault(true)

        // On this early return the warm-up may still be running, and coroutineScope waits for it
        // to finish before the result reaches the caller.
        if (!hasSubscription) {
            return@coroutineScope ConnectionResult.Failure(
                "Active subscription required. Please purchase a plan to use CyreLix."
            )
        }

        // The warm-up result is discarded, so a failed warm-up never stops the connection.
        warmDeferred.await() // join the warm-up before continuing

        val server = serverRepository.getServerById(serverId)
            ?: return@coroutineScope ConnectionResult.Failure("Server not found")

        if (!server.isAvailable) return@coroutineScope ConnectionResult.Failure("Server is not available")

        // A same-platform conflict becomes its own result type. activeDeviceId uses the active
        // device's id, then current_device_id, and an empty string if both are null.
        val credentials: ConnectionCredentials = try {
            requestConnectionCredentialsWithRetry(serverId)
        } catch (conflict: SamePlatformConflictException) {
            return@coroutineScope ConnectionResult.PlatformConflict(
                message = conflict.message ?: "Another device on this platform is already active.",
                activeDeviceId = conflict.payload.active_device?.device_id ?: conflict.payload.current_device_id.orEmpty(),
                platformBucket = conflict.payload.platform_bucket,
                activeDeviceClass = conflict.payload.active_device?.device_class ?: conflict.payload.current_device_class,
                lastSeenAt = conflict.payload.active_device?.last_seen_at,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A 402 or 401/403 response returns a fixed message without being reported. Only the
            // remaining errors reach reportConnectionFailure.
            if (isPaymentRequired(e)) {
                return@coroutineScope ConnectionResult.Failure(
                    "Active subscription required. Please purchase a plan to use CyreLix."
                )
            }
            if (isAuthenticationFailure(e)) {
                return@coroutineScope ConnectionResult.Failure("Session expired. Please sign in again.")
            }
            reportConnectionFailure(serverId, e.message ?: "Failed to get credentials", e)
            return@coroutineScope ConnectionResult.Failure(e.message ?: "Failed to get credentials")
        }

        // Validity is judged against the time from serverTimeProvider, not the device clock.
        if (!credentials.isValid(serverTimeProvider.nowDate())) return@coroutineScope ConnectionResult.Failure("Invalid credentials received")
        if (!credentials.hasAnyProtocol()) return@coroutineScope ConnectionResult.Failure("No valid protocol available")

        // Once credentials pass both checks, any non-cancellation exception from connect is
        // reported and its message returned as a Failure.
        try {
            connectionManager.connect(
                server     = server,
                credentials = credentials,
                mode       = mode
            )
            ConnectionResult.Success(server, credentials)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reportConnectionFailure(serverId, e.message ?: "Connection failed", e)
            ConnectionResult.Failure(e.message ?: "Connection failed")
        }
    }

    private companion object {
        const val TAG = "ConnectToServer"
    }

    /**
     * The first attempt calls requestCredentials and the second calls refreshCredentials. For
     * example, an IOException on the first call leads to a 120 ms wait and then a refresh. If the
     * refresh fails, that error is thrown at once, because shouldRetryCredentialRequest refuses
     * every attempt after the first.
     */
    private suspend fun requestConnectionCredentialsWithRetry(serverId: String): ConnectionCredentials {
        var lastError: Exception? = null
        repeat(2) { attempt ->
            try {
                return if (attempt == 0) {
                    connectionRepository.requestCredentials(serverId)
                } else {
                    connectionRepository.refreshCredentials(serverId)
                }
            } catch (error: Exception) {
                lastError = error
                if (!shouldRetryCredentialRequest(error, attempt)) {
                    throw error
                }
                delay(120)
            }
        }
        throw lastError ?: IllegalStateException("Failed to obtain connection credentials")
    }

    /**
     * The attempt > 0 check caps the work at two calls. On the first attempt, IOException and HTTP
     * 401, 408, 422 or any code of 500 and above are retried. A 404 or a non-network exception is
     * rethrown immediately.
     */
    private fun shouldRetryCredentialRequest(error: Exception, attempt: Int): Boolean {
        if (attempt > 0) return false
        return when (error) {
            is IOException -> true
            is HttpException -> error.code() == 401 || error.code() == 408 || error.code() == 422 || error.code() >= 500
            else -> false
        }
    }

    private fun isAuthenticationFailure(error: Exception): Boolean {
        return error is HttpException && (error.code() == 401 || error.code() == 403)
    }

    private fun isPaymentRequired(error: Exception): Boolean {
        return error is HttpException && error.code() == 402
    }

    /**
     * Fire-and-forget: the caller does not wait for the report, and a failure inside the reporter
     * is only logged.
     */
    private fun reportConnectionFailure(serverId: String, message: String, error: Throwable) {
        reportingScope.launch {
            runCatching {
                errorReporter.reportConnectionError(serverId, message, error)
            }.onFailure {
                Log.w(TAG, "Failed to report Android connection error for $serverId", it)
            }
        }
    }
}
