/*
 * Suspends until the VPN connection state reaches Idle or Failed, returning the matching state.
 */
package com.cyrelix.vpn.ui.main

import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.di.AppContainer
import kotlinx.coroutines.flow.first

/**
 * Ожидает перехода состояния VPN в Idle или Failed.
 */
internal suspend fun awaitSelectionState(
    container: AppContainer,
): VpnConnectionState {
    // Collection ends at the first match; completion without one throws NoSuchElementException.
    return container.vpnConnectionManager.connectionState.first { state ->
        state is VpnConnectionState.Idle || state is VpnConnectionState.Failed
    }
}
