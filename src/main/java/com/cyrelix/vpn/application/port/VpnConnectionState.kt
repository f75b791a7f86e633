/*
 * Models the VPN session lifecycle as a sealed set of states, so a `when` over it can be
 * exhaustive. Only Connected and Failed carry data; the other states are singletons.
 */
package com.cyrelix.vpn.application.port

import com.cyrelix.vpn.domain.model.ConnectionMode

sealed class VpnConnectionState {
    object Idle : VpnConnectionState()

    object Preparing : VpnConnectionState()

    object Connecting : VpnConnectionState()

    /**
     * The timestamp defaults to the time of construction, so `copy()` keeps the original connect
     * time unless it is passed explicitly.
     */
    data class Connected(
        val serverName: String,
        val mode: ConnectionMode,
        val proxyHost: String? = null,
        val proxyPort: Int? = null,
        val connectedAtEpochMillis: Long = System.currentTimeMillis(),
    ) : VpnConnectionState()

    object Disconnecting : VpnConnectionState()

    data class Failed(
        val message: String,
    ) : VpnConnectionState()
}
