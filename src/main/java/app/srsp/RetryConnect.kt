/*
 * Runs one step of a retry or fan-out, picked by mode, with target, argument and callback cast to
 * the types that mode expects. Mode 0 starts the daemon watchdog and mode 1 runs one flow of a
 * shared array. Mode 2 asks for credentials for a token, and any other mode waits and then calls a
 * suspend function that returns a Boolean.
 */
package app.srsp

import app.auth3.ConnectionManager
import com.cyrelix.vpn.domain.model.SrspCreds
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay

internal class RetryConnect(
    private val mode: Int,
    private val attempt: Int,
    private val target: Any?,
    private val argument: Any?,
    private val callback: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any =
        when (mode) {
            0 -> {
                SrspAndroidManager.runDaemonWatchdog(
                    this.target as SrspAndroidManager,
                    this.argument as SrspCreds,
                    this.attempt,
                    this.callback as DaemonLauncher,
                )
                Unit
            }
            1 -> {
                val flows = this.target as Array<cb.g_2>
                val remaining = this.argument as AtomicInteger
                val handler = this.callback as bb.e_2
                try {
                    flows[this.attempt].a(db.j_2(handler, this.attempt))
                } finally {
                    // The countdown sits in finally, so the flow that brings the shared count to
                    // zero calls handler.c(null) even if its own call threw.
                    if (remaining.decrementAndGet() == 0) {
                        handler.c(null)
                    }
                }
            }
            2 -> {
                val manager = this.target as ConnectionManager
                val token = this.argument as String
                val exception = (this.callback as pa.v_2).f as Exception?
                val fetcher = manager.settings
                // On a retry after an IOException, the credential transport is reset before asking
                // again.
                if (this.attempt > 0 && exception is IOException) {
                    fetcher.connectRepository.resetCredentialTransport()
                }
                when {
                    this.attempt == 0 -> fetcher.requestCredentials(token)
                    exception is yb.n_2 && exception.f in listOf(401, 403, 422) ->
                        fetcher.refreshCredentials(token)
                    else -> fetcher.requestCredentials(token)
                }
            }
            else -> {
                // The wait grows linearly: attempt 3 waits 600 ms, and attempt 0 doesn't wait.
                delay(this.attempt.toLong() * 200L)
                try {
                    (this.target as suspend (Any?, Any?) -> Any?)(this.argument, this.callback) as Boolean
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    false
                }
            }
        }
}
