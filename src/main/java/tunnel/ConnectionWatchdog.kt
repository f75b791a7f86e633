/*
 * Waits a fixed 60 seconds, then forces a teardown of any attempt still connecting or handshaking.
 * It does this by rerunning connect in the service scope with the attempt's id and a timeout
 * message.
 */
package tunnel

import android.util.Log

import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.vpn.CyreLixVpnService

import connection.ConnectionReason
import state.ConnectionState

import kotlinx.coroutines.delay

/**
 * Connection timeout watchdog.
 */
suspend fun CyreLixVpnService.connectionWatchdog(
    serverId: String,
    mode: ConnectionMode,
    attemptId: Long,
) {
    delay(60000L)
    val currentState = amneziaVpnManager?.connectionState?.value
    // A stopped service, a missing manager (null state) or any other state skips the teardown, so
    // a finished attempt is left alone.
    if (!stopped && (currentState is ConnectionState.Connecting || currentState is ConnectionState.Handshaking)) {
        Log.w(TAG, "Connection attempt to server=$serverId exceeded 60000ms; forcing teardown")
        launchInServiceScope {
            runConnectionTask {
                connect(
                    serverId,
                    mode,
                    null,
                    attemptId,
                    ConnectionReason.Other,
                    null,
                    "overall connection timeout",
                    true,
                )
            }
        }
    }
}
