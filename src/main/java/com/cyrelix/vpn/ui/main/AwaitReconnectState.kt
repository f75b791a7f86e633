/*
 * Suspends until the connection state flow emits Idle or Failed and returns that state.
 */
package com.cyrelix.vpn.ui.main

import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.di.AppContainer
import kotlinx.coroutines.flow.first

/**
 * Ожидает перехода состояния VPN в Idle или Failed.
 */
internal suspend fun awaitReconnectState(
    container: AppContainer,
): VpnConnectionState {
    // A flow that completes without a match throws NoSuchElementException.
    return container.vpnConnectionManager.connectionState.first { state ->
        state is VpnConnectionState.Idle || state is VpnConnectionState.Failed
    }
}
