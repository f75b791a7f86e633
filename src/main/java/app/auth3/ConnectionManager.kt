/*
 * Coordinates connect requests so that concurrent calls for the same server and mode share one
 * ConnectToServerAction run instead of starting duplicates. A mutex-guarded map holds one Deferred
 * per key while a run is active, and later callers await it. The manager also performs the
 * credential request with a per-attempt timeout and one retry for transient errors, and it owns
 * the coroutine scope that actions use for background work.
 */
package app.auth3

import android.util.Log
import analytics.ConnectionAnalytics
import app.fetch2.ServerListRepository
import app.fetch2.ErrorReporter
import app.fetch2.CredentialsFetcher
import time.TimeProvider
import vpn.connection.VpnConnectionManager
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException
import java.io.IOException
import java.util.LinkedHashMap

class ConnectionManager(
    val serverRepository: ServerListRepository,
    val credentialStore: CredentialsFetcher,
    val vpnConnector: VpnConnectionManager,
    val accountStore: ErrorReporter,
    val clock: TimeProvider,
    // Optional failure analytics; null disables reporting.
    val analytics: ConnectionAnalytics?,
) {
    /**
     * SupervisorJob keeps one failing background launch from cancelling the others on this shared
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val mutex = Mutex()
    /**
     * Keys are "serverId|mode" and entries live only while a run is active, so the map must only
     * be read or written under mutex.
     */
    val inFlight = LinkedHashMap<String, Deferred<ConnectResult>>()

    suspend fun connect(serverId: String, mode: ConnectionMode): ConnectResult {
        val key = "$serverId|$mode"
        val deferred = CompletableDeferred<ConnectResult>()
        val existing = mutex.withLock {
            // return@withLock hands back the existing Deferred from the lock block, so this caller
            // joins it instead of registering its own.
            inFlight[key]?.also { return@withLock it }
            inFlight[key] = deferred
            null
        }
        if (existing != null) {
            Log.i("ConnectToServer", "connect already in flight for $key; joining it")
            return existing.await()
        }
        try {
            val result = coroutineScope {
                ConnectToServerAction(this@ConnectionManager, serverId, mode).run()
            }
            deferred.complete(result)
            return result
        } catch (error: Throwable) {
            // Joiners receive the same exception, including cancellation, that the first caller
            // sees.
            deferred.completeExceptionally(error)
            throw error
        } finally {
            mutex.withLock {
                // The identity check removes only this call's own entry, never one registered
                // under the same key by a different call.
                if (inFlight[key] === deferred) {
                    inFlight.remove(key)
                }
            }
        }
    }


    suspend fun fetchCredentials(serverId: String): ConnectionCredentials {
        var lastError: Exception? = null
        // Makes at most two attempts; a successful attempt returns straight out of
        // fetchCredentials.
        repeat(2) { attempt ->
            try {
                return withTimeoutOrNull(12_000) {
                    credentialStore.requestCredentials(serverId)
                } ?: run {
                    val timeout = IOException("Credential request timed out after 12000 ms")
                    lastError = timeout
                    if (!shouldRetry(timeout, attempt)) throw timeout
                    delay(120)
                    // Ends the current attempt so that repeat moves on to the next one.
                    return@repeat
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                lastError = error
                if (!shouldRetry(error, attempt)) throw error
                delay(120)
            }
        }
        throw lastError ?: IllegalStateException("Failed to obtain connection credentials")
    }

    /**
     * Only attempt 0 may retry: a 503 there returns true, the same 503 on attempt 1 returns false,
     * and a 404 is never retried.
     */
    fun shouldRetry(error: Exception, attempt: Int): Boolean {
        if (attempt > 0) return false
        return error is IOException || (
            error is HttpException &&
                (error.code() == 401 || error.code() == 408 || error.code() == 422 || error.code() >= 500)
            )
    }
}
