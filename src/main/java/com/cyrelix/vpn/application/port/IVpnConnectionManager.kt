/*
 * Connects to a server with fetched credentials and a connection mode, disconnects, and publishes
 * the current state as a StateFlow, so observers always get a latest value.
 */
package com.cyrelix.vpn.application.port

import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.VpnServer
import kotlinx.coroutines.flow.StateFlow

interface IVpnConnectionManager {
    suspend fun connect(server: VpnServer, credentials: ConnectionCredentials, mode: ConnectionMode)
    suspend fun disconnect()
    val connectionState: StateFlow<VpnConnectionState>
}
