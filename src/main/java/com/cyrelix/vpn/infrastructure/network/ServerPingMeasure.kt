/*
 * Measures server latency as the time taken to open a TCP connection, using the monotonic
 * elapsed-realtime clock. Servers are probed on the IO dispatcher, with at most five probes at
 * once, and the list is returned in input order, with a ping set only where a connection
 * succeeded.
 */
package com.cyrelix.vpn.infrastructure.network

import android.os.SystemClock
import com.cyrelix.vpn.domain.model.VpnServer
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

private const val PING_TIMEOUT_MS = 3_000
private const val MAX_CONCURRENT_PINGS = 5

/**
 * Время TCP-подключения к [host]:[port] в миллисекундах; `null`, если подключиться не удалось.
 */
fun tcpConnectLatencyMs(host: String, port: Int, timeoutMs: Int = PING_TIMEOUT_MS): Int? {
    val start = SystemClock.elapsedRealtime()
    return try {
        // InetSocketAddress resolves the host inside the timed span, so the result includes DNS
        // lookup time.
        Socket().use { socket ->
            socket.connect(InetSocketAddress(host, port), timeoutMs)
        }
        val delta = SystemClock.elapsedRealtime() - start
        delta.toInt().coerceAtLeast(0)
    } catch (e: Exception) {
        null
    }
}

/** Параллельно (не более [MAX_CONCURRENT_PINGS] одновременно) измеряет задержку до каждого сервера. */
suspend fun measurePingsForServers(servers: List<VpnServer>): List<VpnServer> = withContext(Dispatchers.IO) {
    coroutineScope {
        // One coroutine is started per server, but the semaphore limits how many sockets are open
        // at the same time.
        val sem = Semaphore(MAX_CONCURRENT_PINGS)
        servers.map { server ->
            async {
                sem.withPermit {
                    val endpoint = server.endpoint?.trim()
                    if (endpoint.isNullOrEmpty()) {
                        server
                    } else {
                        // A port of zero or below falls back to 443, so port 0 probes
                        // endpoint:443.
                        val port = server.port.takeIf { it > 0 } ?: 443
                        val rtt = tcpConnectLatencyMs(endpoint, port, PING_TIMEOUT_MS)
                        // When the probe fails, the server keeps its previous pingMilliseconds.
                        if (rtt != null) server.copy(pingMilliseconds = rtt) else server
                    }
                }
            }
        }.awaitAll()
    }
}
