/*
 * Drives the VPN service through intents and mirrors its progress in a StateFlow. connect() marks
 * the state Connecting, remembers the chosen server with a monotonic timestamp and starts the
 * service in the foreground with the server id and mode. disconnect() marks it Disconnecting,
 * drops any remembered server and sends a disconnect intent. consumePendingServer can claim the
 * remembered server once, by id, within a 15-second window, and setState lets other code publish
 * later states.
 */
package com.cyrelix.vpn.infrastructure.vpn

import android.content.Context
import android.content.Intent
import android.os.SystemClock

import androidx.core.content.ContextCompat

import com.cyrelix.vpn.application.port.IConnectionRepository
import com.cyrelix.vpn.application.port.IVpnConnectionManager
import com.cyrelix.vpn.application.port.IVpnServerRepository
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.vpn.CyreLixVpnService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AndroidVpnConnectionManager(
    private val context: Context,
    private val connectionRepository: IConnectionRepository,
    private val serverRepository: IVpnServerRepository,
) : IVpnConnectionManager {

    /**
     * Starts as Idle and is written here and through setState; readers only get the read-only
     * connectionState view.
     */
    private val _connectionState = MutableStateFlow<VpnConnectionState>(VpnConnectionState.Idle)
    override val connectionState: StateFlow<VpnConnectionState> = _connectionState.asStateFlow()

    /**
     * Volatile so that a server stored by connect() on one thread is visible to
     * consumePendingServer called on another.
     */
    @Volatile
    private var pendingServer: PendingServer? = null

    /**
     * Publishes a new connection state.
     */
    fun setState(state: VpnConnectionState) {
        _connectionState.value = state
    }

    /**
     * Returns and clears the server stored by connect() if its id matches and it has not expired.
     */
    fun consumePendingServer(serverId: String): VpnServer? {
        val pending = pendingServer ?: return null
        // A mismatched id returns null but leaves the entry in place for a caller with the right
        // id.
        if (pending.server.id != serverId) return null
        // elapsedRealtime is monotonic and keeps counting through sleep, so wall-clock changes
        // cannot affect expiry; an entry issued at 100000 ms and read at 116000 ms gives 16000 >
        // 15000 and is dropped, while exactly 15000 ms still passes.
        if (SystemClock.elapsedRealtime() - pending.issuedAtMs > PENDING_SERVER_TTL_MS) {
            pendingServer = null
            return null
        }
        pendingServer = null
        return pending.server
    }

    override suspend fun connect(server: VpnServer, credentials: ConnectionCredentials, mode: ConnectionMode) {
        _connectionState.value = VpnConnectionState.Connecting
        // Stored before the service is started, so the entry already exists when the intent is
        // delivered.
        pendingServer = PendingServer(
            server = server,
            issuedAtMs = SystemClock.elapsedRealtime(),
        )
        val intent = Intent(context, CyreLixVpnService::class.java).apply {
            action = "com.cyrelix.vpn.CONNECT"
            putExtra("server_id", server.id)
            putExtra("connection_mode", mode.storageValue)
        }
        // startForegroundService lets the intent start the service even when the app is in the
        // background; the platform then requires the service to call startForeground promptly.
        ContextCompat.startForegroundService(context, intent)
    }

    override suspend fun disconnect() {
        _connectionState.value = VpnConnectionState.Disconnecting
        pendingServer = null
        val intent = Intent(context, CyreLixVpnService::class.java).apply {
            action = "com.cyrelix.vpn.DISCONNECT"
        }
        // Only the action is sent; this intent carries no extras.
        context.startService(intent)
    }

    private data class PendingServer(
        val server: VpnServer,
        val issuedAtMs: Long,
    )

    private companion object {
        /**
         * Measured on the elapsedRealtime clock, in milliseconds.
         */
        const val PENDING_SERVER_TTL_MS = 15_000L
    }
}
