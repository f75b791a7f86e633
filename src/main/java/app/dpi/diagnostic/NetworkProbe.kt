/*
 * Reads a probe URL over a chosen Android Network and reports whether the body matched the
 * target's expected output. openProbe opens the connection on the calling coroutine, then suspends
 * while a NetProbes executor thread reads the body. It resumes with null on a match, with the body
 * text on a mismatch, or with the thrown exception. handleFailure is a flow-collector helper that
 * turns some failures into an emitted value.
 */
package app.dpi.diagnostic

import android.net.Network
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class NetworkProbe {
    companion object {
        // Opens the target URL on the given network (bypassing any proxy) and reads it on the probe executor.
        suspend fun openProbe(network: Network, target: TunProbeTarget): String? {
            val connection = network.openConnection(URL(target.url), Proxy.NO_PROXY) as HttpURLConnection

            return suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { connection.disconnect() }
                NetProbes.executor.execute {
                    try {
                        val responseText = connection.inputStream.bufferedReader().use { reader ->
                            reader.readText()
                        }
                        // Skips resuming once the coroutine has been cancelled.
                        if (continuation.isActive) {
                            // The whole body must fit the pattern, so a trailing newline fails
                            // unless the pattern allows it.
                            continuation.resume(if (responseText.matches(target.expectedOutput)) null else responseText)
                        }
                    } catch (e: Exception) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(e)
                        }
                    } finally {
                        // Runs on every path, so the connection is released after a failed read
                        // too.
                        connection.disconnect()
                    }
                }
            }
        }

        // Security and unsupported-operation failures emit a fallback value; anything else is rethrown.
        suspend fun FlowCollector<Any?>.handleFailure(error: Throwable) {
            when (error) {
                is SecurityException,
                is UnsupportedOperationException -> emit(ca.t_2.f)
                else -> throw error
            }
        }
    }
}
