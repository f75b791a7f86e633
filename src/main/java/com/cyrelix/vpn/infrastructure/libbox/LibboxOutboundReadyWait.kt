/*
 * Opens a libbox command client and returns true once a log line or status update shows proxy
 * traffic, or false when the timeout passes first. Both matching callbacks complete one shared
 * deferred; the other callbacks only drain or ignore their input. The connect call runs in a
 * separate job on the caller's scope while this coroutine awaits the deferred, and the finally
 * block disconnects and cancels that job.
 */
package com.cyrelix.vpn.infrastructure.libbox

import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.CommandClientHandler
import io.nekohasekai.libbox.CommandClientOptions
import io.nekohasekai.libbox.ConnectionEvents
import io.nekohasekai.libbox.LogIterator
import io.nekohasekai.libbox.OutboundGroupIterator
import io.nekohasekai.libbox.StatusMessage
import io.nekohasekai.libbox.StringIterator

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

private const val DEFAULT_OUTBOUND_READY_TIMEOUT_MS = 12_000L
private const val STATUS_POLL_MS = 80L

/**
 * Waits until sing-box reports traffic through a proxy outbound, either by a matching
 * outbound connection log line or by non-zero uplink/downlink totals in a [StatusMessage].
 * Returns false when nothing is seen within [timeoutMs].
 */
suspend fun waitForLibboxOutboundReady(
    scope: CoroutineScope,
    timeoutMs: Long = DEFAULT_OUTBOUND_READY_TIMEOUT_MS,
): Boolean = withContext(Dispatchers.IO) {
    // Completing an already completed deferred does nothing, so repeated matches are harmless.
    val done = CompletableDeferred<Unit>()
    val handler = object : CommandClientHandler {
        override fun connected() = Unit

        override fun disconnected(message: String?) = Unit

        override fun writeLogs(logs: LogIterator) {
            while (logs.hasNext()) {
                val line = logs.next().toString()
                if (line.isProtectedOutboundReadyLine()) {
                    done.complete(Unit)
                }
            }
        }

        override fun clearLogs() = Unit

        override fun writeStatus(msg: StatusMessage) {
            // Both totals must be positive, so traffic in only one direction does not count.
            if (msg.trafficAvailable && msg.uplinkTotal > 0 && msg.downlinkTotal > 0) {
                done.complete(Unit)
            }
        }

        override fun writeGroups(groups: OutboundGroupIterator) {
            while (groups.hasNext()) groups.next()
        }

        override fun initializeClashMode(modes: StringIterator, defaultMode: String) {
            while (modes.hasNext()) modes.next()
        }

        override fun updateClashMode(mode: String?) = Unit

        override fun writeConnectionEvents(events: ConnectionEvents) {
            // If getting the iterator throws, the events are dropped.
            val it = runCatching { events.iterator() }.getOrNull() ?: return
            while (it.hasNext()) it.next()
        }

        override fun setDefaultLogLevel(level: Int) = Unit
    }
    val options = CommandClientOptions().apply {
        statusInterval = STATUS_POLL_MS
        addCommand(1)
        // Any failure adding this second command is swallowed, so the wait still runs with the
        // first command only.
        runCatching { addCommand(0) }
    }
    val cmd = CommandClient(handler, options)
    // Connecting in its own job keeps the timed await below independent of it; connect failures
    // are swallowed, which just leads to a false result on timeout.
    val connectJob = scope.launch(Dispatchers.IO) {
        runCatching { cmd.connect() }
    }
    try {
        // With the default, 12_000 ms passing without a match makes withTimeoutOrNull return null,
        // giving false.
        withTimeoutOrNull(timeoutMs) { done.await() } != null
    } finally {
        @Suppress("TooGenericExceptionCaught")
        runCatching { cmd.disconnect() }
        connectJob.cancel()
        // A second disconnect after the job finishes covers a connect that completes after the
        // first disconnect.
        connectJob.invokeOnCompletion { runCatching { cmd.disconnect() } }
    }
}

/**
 * Matching is case-insensitive: a line needs both "outbound/" and "[proxy" plus one of four
 * connection phrases.
 */
private fun String.isProtectedOutboundReadyLine(): Boolean {
    val lower = lowercase()
    if (!lower.contains("outbound/")) return false
    if (!lower.contains("[proxy")) return false
    return lower.contains("outbound connection to") ||
        lower.contains("outbound packet connection to") ||
        lower.contains("outbound connection from") ||
        lower.contains("outbound packet connection from")
}
