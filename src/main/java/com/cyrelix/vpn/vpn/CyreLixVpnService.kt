package com.cyrelix.vpn.vpn

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.content.ContextCompat
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.R
import com.cyrelix.vpn.application.port.IClientErrorReporter
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.data.prefs.SessionRotationStore
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.AdblockLevel
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.TelegramClientPackages
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.infrastructure.error.ConnectionErrorMessages
import com.cyrelix.vpn.infrastructure.singbox.ConnectionPreferences
import com.cyrelix.vpn.infrastructure.singbox.SingBoxManager
import com.cyrelix.vpn.infrastructure.singbox.SingBoxRuntimeSupport
import com.cyrelix.vpn.infrastructure.singbox.SingBoxStatus
import com.cyrelix.vpn.infrastructure.srsp.SrspAndroidManager
import com.cyrelix.vpn.infrastructure.vpn.AndroidVpnConnectionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The VPN: started by [AndroidVpnConnectionManager] with CONNECT (extras server_id and
 * connection_mode) and DISCONNECT. In VPN mode it runs the SRSP client, builds the TUN interface
 * and runs sing-box in Vpn mode; in proxy mode it hands the work to CyreLixProxyService.
 */
class CyreLixVpnService : VpnService() {
    private var activeServerId: String? = null
    private var connectJob: Job? = null
    private var monitorJob: Job? = null
    private var rotationJob: Job? = null

    @Volatile
    private var tunInterface: ParcelFileDescriptor? = null

    @Volatile
    private var srspManager: SrspAndroidManager? = null

    /**
     * Any uncaught coroutine failure ends the service through stopAfterFailure. The state shows the
     * failure, so the app does not keep waiting on Connecting; it is not sent to the reporter.
     */
    private val serviceErrorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Unhandled VPN service error", throwable)
        manager()?.setState(
            VpnConnectionState.Failed(
                message = ConnectionErrorMessages.userFacing(this, throwable.message ?: "VPN service error"),
            ),
        )
        stopAfterFailure()
    }

    /**
     * Main.immediate keeps state changes and startForeground on the main thread, so blocking work
     * has to switch to Dispatchers.IO explicitly.
     */
    internal val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + serviceErrorHandler,
    )

    /**
     * Stopping the SRSP client waits for the process; this scope is not cancelled with the service,
     * so a stop begun in onDestroy still completes.
     */
    private val teardownScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel(CHANNEL_ID, getString(R.string.vpn_channel_name))
    }

    /**
     * Any Throwable raised while handling the intent becomes a reported failure. START_NOT_STICKY
     * on every path means the system never restarts the service by itself.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = try {
        when (intent?.action) {
            ACTION_CONNECT -> {
                val serverId = intent.getStringExtra(EXTRA_SERVER_ID)
                val mode = ConnectionMode.fromStorageValue(intent.getStringExtra(EXTRA_CONNECTION_MODE))
                if (serverId.isNullOrBlank()) {
                    stopWithIdle()
                } else if (mode == ConnectionMode.Proxy) {
                    handOverToProxyService(serverId)
                } else {
                    // A new CONNECT replaces whatever session this instance still holds.
                    val previousJob = connectJob
                    previousJob?.cancel()
                    releaseTunnel()
                    activeServerId = serverId
                    // Promoted to foreground synchronously, before the connection coroutine
                    // reaches its first suspension point.
                    startForeground(NOTIFICATION_ID, createNotification(serverName = null))
                    connectJob = scope.launch {
                        // The previous connect releases what it started before this one begins.
                        previousJob?.join()
                        establishConnection(serverId)
                    }
                }
            }
            ACTION_DISCONNECT -> disconnect()
            else -> stopWithIdle()
        }
        START_NOT_STICKY
    } catch (e: Throwable) {
        scope.launch {
            val serverId = activeServerId ?: intent?.getStringExtra(EXTRA_SERVER_ID) ?: "unknown"
            handleFailure(
                serverId = serverId,
                message = e.message ?: "Failed to start VPN service",
                throwable = e,
            )
        }
        START_NOT_STICKY
    }

    private fun container(): AppContainer? =
        (applicationContext as? CyreLixApplication)?.container

    private fun manager(): AndroidVpnConnectionManager? = container()?.vpnConnectionManager as? AndroidVpnConnectionManager

    private fun errorReporter(): IClientErrorReporter? = container()?.clientErrorReporter

    /**
     * Proxy mode runs in CyreLixProxyService, which takes the pending server and sets the state
     * itself. The manager started this service as a foreground service, so it enters the
     * foreground before it stops.
     */
    private fun handOverToProxyService(serverId: String) {
        connectJob?.cancel()
        releaseTunnel()
        startForeground(NOTIFICATION_ID, createNotification(serverName = null))
        proxyHandedOver = true
        val intent = Intent(this, CyreLixProxyService::class.java)
            .setAction(CyreLixProxyService.ACTION_CONNECT)
            .putExtra(CyreLixProxyService.EXTRA_SERVER_ID, serverId)
        ContextCompat.startForegroundService(this, intent)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private suspend fun establishConnection(serverId: String) {
        val container = container() ?: run {
            handleFailure(serverId, "App not ready")
            return
        }

        SingBoxRuntimeSupport.compatibilityErrorOrNull()?.let { compatibilityError ->
            handleFailure(serverId, compatibilityError)
            return
        }

        manager()?.setState(VpnConnectionState.Preparing)

        // The server handed over by the manager is used first; the IO load is the fallback.
        val server = manager()?.consumePendingServer(serverId)
            ?: withContext(Dispatchers.IO) { loadServer(container, serverId) }
        if (server == null) {
            handleFailure(serverId, "Server not found")
            return
        }

        val credentials = try {
            requestConnectionCredentialsWithRetry(container, serverId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Auth failures set a fixed session-expired message and are not reported.
            if (isAuthenticationFailure(e)) {
                manager()?.setState(
                    VpnConnectionState.Failed(
                        message = "Session expired. Please sign in again.",
                    ),
                )
                stopAfterFailure()
                return
            }
            handleFailure(serverId, e.message ?: "Failed to get credentials", e)
            return
        }
        // Credentials must be valid at the server-provided time and carry at least one protocol.
        if (!credentials.isValid(container.serverTimeProvider.nowDate()) || !credentials.hasAnyProtocol()) {
            handleFailure(serverId, "Invalid credentials")
            return
        }
        manager()?.setState(VpnConnectionState.Connecting)

        establishTunnel(container, serverId, server, credentials)
    }

    private suspend fun establishTunnel(
        container: AppContainer,
        serverId: String,
        server: VpnServer,
        credentials: ConnectionCredentials,
    ) {
        val settings = loadTunnelSettings(container)
        try {
            withContext(Dispatchers.IO) { startTunnel(container, server, credentials, settings) }
        } catch (e: CancellationException) {
            // DISCONNECT arrived while starting: whatever was already started is stopped again.
            releaseTunnel()
            throw e
        } catch (e: Exception) {
            handleFailure(
                serverId = serverId,
                message = e.message ?: "VPN tunnel start failed",
                throwable = e,
            )
            return
        }

        // Reusing NOTIFICATION_ID swaps the "connecting" notification for the connected one.
        startForeground(NOTIFICATION_ID, createNotification(serverName = server.name))
        manager()?.setState(
            VpnConnectionState.Connected(
                serverName = server.name,
                mode = ConnectionMode.Vpn,
                connectedAtEpochMillis = System.currentTimeMillis(),
            ),
        )
        monitorSingBox(container.singBoxManager, serverId)
        if (settings.sessionRotation) {
            startSessionRotation(container, serverId)
        }
    }

    /**
     * SRSP client first (its sockets belong to this app, which stays outside the tunnel), then the
     * TUN interface, then sing-box with the TUN inbound and the SRSP client as its outbound.
     */
    private suspend fun startTunnel(
        container: AppContainer,
        server: VpnServer,
        credentials: ConnectionCredentials,
        settings: TunnelSettings,
    ) {
        var srspPort: Int? = null
        credentials.srsp?.let { srsp ->
            val manager = SrspAndroidManager(applicationContext)
            srspManager = manager
            val port = manager.findAvailableMixedPort()
            manager.start(srsp, port)
            manager.protectSockets { fd -> protect(fd) }
            srspPort = port
        }

        val excludedPackages = buildList {
            add(packageName)
            addAll(settings.bypassPackages)
            if (settings.excludeTelegramClients) {
                addAll(TelegramClientPackages.INSTANCE.getDEFAULT_VPN_DISALLOW_LIST())
            }
        }.distinct()
        tunInterface = establishTunInterface(
            TunInterfaceSpec(
                mtu = if (credentials.srsp != null) SRSP_TUN_MTU else TUN_MTU,
                addresses = SingBoxManager.TUN_ADDRESSES.map(::tunPrefixOf),
                dnsServer = null,
                excludePackages = excludedPackages,
            ),
        )

        container.singBoxManager.start(
            server,
            credentials,
            ConnectionMode.Vpn,
            preferences = ConnectionPreferences(
                adblockLevel = settings.adblockLevel,
                stableConnection = settings.stableConnection,
                srspMixedPort = srspPort,
            ),
            bypassPackages = excludedPackages - packageName,
        )
    }

    /**
     * Each stored setting falls back to its store's default when it cannot be read.
     */
    private suspend fun loadTunnelSettings(container: AppContainer): TunnelSettings = TunnelSettings(
        adblockLevel = runCatching { container.adblockStore.adblockLevel.first() }
            .getOrDefault(AdblockLevel.DEFAULT),
        stableConnection = runCatching { container.stableConnectionStore.stableConnectionEnabled.first() }
            .getOrDefault(true),
        sessionRotation = runCatching { container.sessionRotationStore.sessionRotationEnabled.first() }
            .getOrDefault(false),
        bypassPackages = runCatching { container.appRoutingStore.bypassPackages.first() }
            .getOrDefault(emptySet()),
        excludeTelegramClients = runCatching {
            container.telegramTunnelCompatStore.excludeTelegramClientsForBuiltinTunnel.first()
        }.getOrDefault(false),
    )

    private fun monitorSingBox(singBoxManager: SingBoxManager, serverId: String) {
        // Cancelling the old job keeps at most one watcher on the sing-box manager.
        monitorJob?.cancel()
        monitorJob = scope.launch {
            singBoxManager.status.collect { status ->
                if (status is SingBoxStatus.Failed) {
                    handleFailure(serverId, status.message)
                }
            }
        }
    }

    /**
     * With session rotation on, fresh credentials are fetched every 30 minutes and the SRSP client
     * is restarted with them on the same port, so sing-box keeps its outbound. A failed fetch keeps
     * the current session.
     */
    private fun startSessionRotation(container: AppContainer, serverId: String) {
        rotationJob?.cancel()
        rotationJob = scope.launch {
            while (true) {
                delay(SessionRotationStore.SESSION_ROTATION_INTERVAL_MS)
                Log.i(TAG, "Session rotation: fetching fresh credentials for server $serverId")
                val fresh = runCatching {
                    withContext(Dispatchers.IO) { fetchCredentials(1, container, serverId) }
                }.getOrElse { error ->
                    if (error is CancellationException) throw error
                    Log.w(TAG, "Session rotation failed; keeping the current session", error)
                    null
                } ?: continue
                val srsp = fresh.srsp ?: continue
                val manager = srspManager ?: continue
                val port = manager.getMixedPort() ?: continue
                runCatching { manager.start(srsp, port) }
                    .onFailure { if (it is CancellationException) throw it }
                    .onFailure { Log.w(TAG, "Session rotation: SRSP restart failed", it) }
            }
        }
    }

    private suspend fun handleFailure(
        serverId: String,
        message: String,
        throwable: Throwable? = null,
    ) = handleConnectionFailure(serverId, message, throwable, ::manager, ::errorReporter, TAG, ::stopAfterFailure)

    /**
     * Stops sing-box and the SRSP client and closes the TUN interface. Safe to call when nothing
     * is running.
     */
    private fun releaseTunnel() {
        monitorJob?.cancel()
        monitorJob = null
        rotationJob?.cancel()
        rotationJob = null
        container()?.singBoxManager?.stop()
        srspManager?.let { manager ->
            srspManager = null
            teardownScope.launch { runCatching { manager.stop() } }
        }
        tunInterface?.let { descriptor ->
            tunInterface = null
            runCatching { descriptor.close() }
        }
    }

    private fun disconnect() {
        connectJob?.cancel()
        connectJob = null
        // Proxy mode runs in CyreLixProxyService, which stops on its own DISCONNECT.
        if (proxyHandedOver) {
            proxyHandedOver = false
            startService(Intent(this, CyreLixProxyService::class.java).setAction(CyreLixProxyService.ACTION_DISCONNECT))
        }
        releaseTunnel()
        manager()?.setState(VpnConnectionState.Idle)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun stopWithIdle() {
        connectJob?.cancel()
        connectJob = null
        releaseTunnel()
        manager()?.setState(VpnConnectionState.Idle)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Unlike the other stop paths, this one does not reset the state to Idle, so a Failed message
     * set before it stays visible.
     */
    private fun stopAfterFailure() {
        releaseTunnel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /** The user revoked the VPN permission or another VPN took over. */
    override fun onRevoke() {
        disconnect()
    }

    /**
     * A null serverName means still connecting. Tapping the notification opens the app through
     * its launch intent.
     */
    private fun createNotification(serverName: String?): Notification {
        val pendingIntent = packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
            PendingIntent.getActivity(
                this,
                0,
                launch,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
        val text = when {
            serverName == null -> getString(R.string.connecting)
            serverName.isBlank() -> getString(R.string.vpn_connected)
            else -> getString(R.string.vpn_connected_to, serverName)
        }
        return buildServiceNotification(CHANNEL_ID, text, pendingIntent)
    }

    /**
     * The scope is cancelled before the tunnel is released, so no pending coroutine can act on it
     * afterwards.
     */
    override fun onDestroy() {
        scope.cancel()
        releaseTunnel()
        super.onDestroy()
    }

    private data class TunnelSettings(
        val adblockLevel: AdblockLevel,
        val stableConnection: Boolean,
        val sessionRotation: Boolean,
        val bypassPackages: Set<String>,
        val excludeTelegramClients: Boolean,
    )

    companion object {
        private const val TAG = "CyreLixVpnService"
        const val ACTION_CONNECT = "com.cyrelix.vpn.CONNECT"
        const val ACTION_DISCONNECT = "com.cyrelix.vpn.DISCONNECT"
        const val EXTRA_SERVER_ID = "server_id"
        const val EXTRA_CONNECTION_MODE = "connection_mode"
        private const val CHANNEL_ID = "cyrelix_vpn"
        private const val NOTIFICATION_ID = 1
        // The MTUs SingBoxConfigGenerator gives the TUN inbound (SRSP and the other protocols).
        private const val SRSP_TUN_MTU = 1280
        private const val TUN_MTU = 1300

        /** Set while proxy mode runs in CyreLixProxyService, so DISCONNECT is passed on to it. */
        @Volatile
        private var proxyHandedOver = false
    }
}
