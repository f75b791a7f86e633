/*
 * Stores the chosen server and, when forced, disconnects the tunnel and waits up to 15 s for it to
 * settle before starting a new connection. The connecting flag is set before the disconnect and is
 * cleared here only on the timeout path. After the wait, either a failure message is shown, or the
 * hostname is recorded and control passes to VpnScreens. VpnScreens then either asks for
 * notification permission or starts the connection.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.di.AppComponent
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.model.ConnectionState
import app.store.vpnPrefsDataStore
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.srsconglomerate.cyrelix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Switches to the selected server: stores it and, when [force] is set,
 * reconnects and starts the VPN once the tunnel has left its previous state.
 */
suspend fun ConnectFlow(
    viewModel: AppComponent,
    serverName: String,
    address: String,
    force: Boolean,
    context: Context,
    mode: ConnectionMode,
    connecting: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    serverHostname: MutableState<String?>,
    permissionLauncher: ActivityResultLauncher<String>,
    pendingRequestId: MutableState<ConnectionState?>,
    activity: Activity,
    needsNotificationPermission: ActivityResultLauncher<String>?,
    vpnActiveSnackbarState: v0.k2_2,
    pendingDisconnectAfterPrepare: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    vpnLineName: MutableState<String?>,
    vpnLineIp: MutableState<String?>,
    vpnSourceIp: MutableState<String?>,
    vpnEgressCountry: MutableState<String?>
) {
    viewModel.deviceStore.saveLatestRelease(serverName, address)

    // Remember the selected server in the preferences store
    val prefsStore = viewModel.vpnPrefs
    // Blank names are not written, so the previously stored server stays.
    if (!serverName.isBlank()) {
        prefsStore.context.vpnPrefsDataStore.edit { prefs ->
            prefs[prefsStore.lastServerKey] = serverName
        }
    }

    // Without force, only the stored selection changes and the tunnel is left as it is.
    if (!force) return

    connecting.value = true
    viewModel.tokenStore.disconnect()

    // Null means that no Error, Connected or Idle state arrived within 15000 ms.
    val ready = withTimeoutOrNull(15000L) {
        ConnectStep(0, viewModel)
    } as ConnectionState?
        if (ready == null) {
            // This is cleared so the UI does not stay in the connecting state after a timeout.
            connecting.value = false
            errorMessage.value = context.getString(R.string.server_switch_failed)
        } else {
            serverHostname.value = serverName
            // This branch does not call startConnection.
            if (VpnScreens.shouldRequestNotifications(context)) {
                VpnScreens.markNotificationsRequested(context, permissionLauncher, pendingRequestId, mode)
            } else {
                VpnScreens.startConnection(
                    context, activity, needsNotificationPermission, serverHostname, pendingRequestId,
                    pendingDisconnectAfterPrepare, errorMessage, coroutineScope,
                    vpnLineName, vpnLineIp, vpnSourceIp, viewModel, vpnEgressCountry, mode
                )
            }
        }
}
