/*
 * Polls a loopback TCP port until something accepts a connection there or the attempts run out.
 */
package com.cyrelix.vpn.vpn

import java.net.InetSocketAddress
import java.net.Socket

import kotlinx.coroutines.delay

internal suspend fun checkLocalProxyReady(port: Int): Boolean {
    // There are 15 tries, each with a 300 ms connect timeout and a 100 ms pause after a failure,
    // so about 6 s at most.
    repeat(15) {
        val ready = runCatching {
            Socket().use { socket ->
                socket.connect(InetSocketAddress("127.0.0.1", port), 300)
            }
        }.isSuccess
        if (ready) return true
        delay(100)
    }
    return false
}
