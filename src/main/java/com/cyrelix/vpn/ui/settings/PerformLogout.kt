package com.cyrelix.vpn.ui.settings

import androidx.compose.runtime.State
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.di.AppContainer
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

internal suspend fun performLogout(
    container: AppContainer,
    onLogout: () -> Unit,
    connectionState: State<VpnConnectionState>,
) {
    // If a tunnel is active, disconnect it and wait up to 7.5 s for the
    // state to settle (Idle or Failed) before clearing the session.
    if (connectionState.value !is VpnConnectionState.Idle &&
        connectionState.value !is VpnConnectionState.Failed
    ) {
        // A failing disconnect is swallowed so logout still goes ahead.
        runCatching { container.vpnConnectionManager.disconnect() }

        // On timeout this returns null and logout continues with the tunnel possibly still up.
        withTimeoutOrNull(7_500L) {
            container.vpnConnectionManager.connectionState.first { state ->
                state is VpnConnectionState.Idle || state is VpnConnectionState.Failed
            }
        }
    }
    runCatching { container.accountStore.clear() }
    // Not wrapped in runCatching: if this throws, credentials stay and onLogout is never called.
    container.authenticateUserUseCase.logout()
    runCatching { container.googleCredentialSignInClient.clearCredentialState() }
    onLogout()
}
