/*
 * Switches the connection mode and, when a server is selected and the live connection uses a
 * different mode, disconnects and reconnects to that server in the new mode. Progress reaches the
 * UI through the Compose MutableState fields it writes. A reconnect is limited to 15 seconds. On
 * success it goes on to either the notification permission step or the VPN permission step,
 * passing its shared states along.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.srsconglomerate.cyrelix.R
import app.di.AppComponent
import app.auth3.ConnectionState
import app.auth3.ConnectionStateConnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class ConnectionSwitchJob(
    private val connectionMode: ConnectionMode,
    private val isAlreadyConnected: Boolean,
    private val disconnectCallback: () -> Unit,
    private val hasSelectedServer: Boolean,
    private val appContainer: AppComponent,
    private val currentSelection: ConnectionStateConnected?,
    private val context: Context,
    private val selectedServerFlow: State<String?>,
    private val errorMessage: MutableState<String?>,
    private val connectingState: MutableState<Boolean?>,
    private val connectedState: MutableState<Boolean>,
    private val serverNameState: MutableState<String?>,
    private val notificationLauncher: ActivityResultLauncher<String>,
    private val permissionState: MutableState<Boolean>,
    private val activity: Activity,
    private val vpnLauncher: ActivityResultLauncher<Intent>,
    private val serverListFlow: State<List<String>>,
    private val serverStateHolder: MutableState<ConnectionState?>,
    private val coroutineScope: CoroutineScope,
    private val tunnelState: MutableState<Boolean>,
    private val statusState: MutableState<Boolean>,
    private val reasonState: MutableState<String?>,
) {
    suspend fun run(scope: CoroutineScope) {
        // When Vpn mode is requested while not already connected, only disconnectCallback runs and
        // the mode is not stored.
        val disconnectedMode = connectionMode == ConnectionMode.Vpn && !isAlreadyConnected
        if (disconnectedMode) {
            disconnectCallback()
            return
        }
        // Without a selected server, or with a null selectedServerFlow value, the mode is only
        // stored and nothing reconnects.
        if (!hasSelectedServer) {
            appContainer.statsStore.setMode(connectionMode)
            return
        }
        val serverId = selectedServerFlow.value ?: run {
            appContainer.statsStore.setMode(connectionMode)
            return
        }
        val currentMode = currentSelection?.connectionMode
        // A null currentSelection gives a null currentMode, which never equals the non-null
        // connectionMode, so having no current connection leads to a reconnect.
        if (currentMode == connectionMode) {
            appContainer.statsStore.setMode(connectionMode)
            return
        }
        // The mode changed while a server is selected: reconnect to it in the new mode.
        appContainer.statsStore.setMode(connectionMode)
        // The error is cleared and the connecting and connected flags are set before the
        // disconnect, so the UI shows the switch in progress while it runs.
        errorMessage.value = null
        connectingState.value = null
        connectedState.value = true
        // The old connection is torn down first, so the new connection starts from a disconnected
        // controller.
        appContainer.vpnController.disconnect()
        // withTimeoutOrNull yields null after 15000 ms, and also when the block itself yields
        // null. Both cases take the failure branch.
        val outcome = withTimeoutOrNull(15000L) {
            connectToSelectedServer(appContainer, null)
        }
        if (outcome == null) {
            connectedState.value = false
            errorMessage.value = context.getString(R.string.server_switch_failed)
        } else {
            // Only a completed reconnect updates the shown server name to serverId.
            serverNameState.value = serverId
            // The VPN permission request runs only when notifications need not be requested.
            // Otherwise only the notification step runs here.
            val needNotif = shouldRequestNotifications(context)
            if (needNotif) {
                markNotificationsRequested(
                    context = context,
                    notificationLauncher = notificationLauncher,
                    permissionState = permissionState,
                    connectionMode = connectionMode,
                )
            } else {
                requestVpnPermission(
                    context = context,
                    activity = activity,
                    vpnLauncher = vpnLauncher,
                    serverNameState = serverNameState,
                    permissionState = permissionState,
                    serverStateHolder = serverStateHolder,
                    errorMessage = errorMessage,
                    coroutineScope = coroutineScope,
                    tunnelState = tunnelState,
                    connectingState = connectingState,
                    statusState = statusState,
                    appContainer = appContainer,
                    reasonState = reasonState,
                    connectionMode = connectionMode,
                )
            }
        }
    }
}
