/*
 * Placeholder IVpnConnectionManager that keeps a state flow but cannot connect. connect() sets the
 * state to Connecting and then throws UnsupportedOperationException, while disconnect() resets the
 * state to Idle.
 */
package com.cyrelix.vpn.infrastructure.vpn

import com.cyrelix.vpn.application.port.IVpnConnectionManager
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.VpnServer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VpnConnectionManagerStub : IVpnConnectionManager {

    private val _connectionState = MutableStateFlow<VpnConnectionState>(VpnConnectionState.Idle)
    override val connectionState: StateFlow<VpnConnectionState> = _connectionState

    override suspend fun connect(server: VpnServer, credentials: ConnectionCredentials, mode: ConnectionMode) {
        _connectionState.value = VpnConnectionState.Connecting
        // Thrown after the state change and not rolled back, so the state stays Connecting until
        // disconnect() resets it.
        throw UnsupportedOperationException(
            "VPN connection will be implemented with sing-box integration"
        )
    }

    override suspend fun disconnect() {
        _connectionState.value = VpnConnectionState.Idle
    }
}
