package com.cyrelix.vpn.vpn

import android.app.PendingIntent
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.util.Log
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.R
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.application.usecase.ConnectionResult
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.infrastructure.vpn.AndroidVpnConnectionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Quick-settings tile: shows the connection state of the container's connection manager and
 * toggles the connection. Connecting uses the selected server and the stored connection mode; when
 * something the app has to ask for first is missing (a server, the VPN disclosure in VPN mode,
 * Android's VPN consent), the app is opened.
 */
class CyreLixTileService : TileService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var listeningJob: Job? = null

    private fun container(): AppContainer? =
        (applicationContext as? CyreLixApplication)?.container

    override fun onStartListening() {
        super.onStartListening()
        listeningJob?.cancel()
        val container = container()
        if (container == null) {
            // Without a container there is no state to follow, so the tile is shown as inactive.
            showState(VpnConnectionState.Idle)
            return
        }
        listeningJob = scope.launch {
            container.vpnConnectionManager.connectionState.collect { state -> showState(state) }
        }
    }

    override fun onStopListening() {
        listeningJob?.cancel()
        listeningJob = null
        super.onStopListening()
    }

    override fun onClick() {
        super.onClick()
        val container = container() ?: return
        when (container.vpnConnectionManager.connectionState.value) {
            is VpnConnectionState.Connected,
            VpnConnectionState.Connecting,
            VpnConnectionState.Preparing,
            -> scope.launch { container.vpnConnectionManager.disconnect() }
            // A disconnect is already under way.
            VpnConnectionState.Disconnecting -> Unit
            VpnConnectionState.Idle,
            is VpnConnectionState.Failed,
            -> scope.launch { connectSelectedServer(container) }
        }
    }

    private suspend fun connectSelectedServer(container: AppContainer) {
        val serverId = container.selectedServerStore.getSelectedServerId()
        val mode = container.connectionModeStore.connectionMode.first()
        // As on the main screen, only VPN mode needs the disclosure.
        val disclosed = mode != ConnectionMode.Vpn || container.vpnConsentStore.isAccepted()
        val consented = disclosed && VpnService.prepare(this) == null
        if (serverId.isNullOrBlank() || !consented) {
            openApp()
            return
        }
        val result = runCatching { container.connectToServerUseCase.execute(serverId, mode) }
            .getOrElse { error ->
                if (error is CancellationException) throw error
                ConnectionResult.Failure(error.message ?: "Connection failed")
            }
        // The tile has no screen of its own, so a refusal is published as the connection state.
        val message = when (result) {
            is ConnectionResult.Success -> return
            is ConnectionResult.Failure -> result.message
            is ConnectionResult.PlatformConflict -> result.message
        }
        Log.w(TAG, "Tile connect failed: $message")
        (container.vpnConnectionManager as? AndroidVpnConnectionManager)
            ?.setState(VpnConnectionState.Failed(message))
    }

    private fun openApp() {
        val launch = packageManager.getLaunchIntentForPackage(packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ?: return
        if (Build.VERSION.SDK_INT >= 34) {
            startActivityAndCollapse(
                PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE),
            )
        } else {
            @Suppress("DEPRECATION")
            startActivityAndCollapse(launch)
        }
    }

    private fun showState(state: VpnConnectionState) {
        // A null tile means there is nothing to update.
        val tile = qsTile ?: return
        tile.label = getString(R.string.app_name)
        when (state) {
            is VpnConnectionState.Connected -> {
                tile.state = Tile.STATE_ACTIVE
                if (Build.VERSION.SDK_INT >= 29) {
                    tile.subtitle = state.serverName.takeIf { it.isNotBlank() }
                        ?: getString(R.string.vpn_connected)
                }
            }
            VpnConnectionState.Connecting, VpnConnectionState.Preparing -> {
                tile.state = Tile.STATE_ACTIVE
                if (Build.VERSION.SDK_INT >= 29) {
                    tile.subtitle = getString(R.string.connecting)
                }
            }
            else -> {
                tile.state = Tile.STATE_INACTIVE
                if (Build.VERSION.SDK_INT >= 29) {
                    tile.subtitle = null
                }
            }
        }
        // Changes to the tile take effect only after updateTile.
        tile.updateTile()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val TAG = "CyreLixTileService"
    }
}
