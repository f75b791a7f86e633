/*
 * Runs a foreground Android service that starts a local sing-box proxy for one server and reports
 * its progress as VpnConnectionState through the app's connection manager. A connect intent
 * records the server id, shows a "connecting" notification and launches establishConnection on the
 * main-thread scope. establishConnection checks runtime compatibility, resolves the server and
 * credentials, then hands off to establishProxy, which starts sing-box on the IO dispatcher,
 * verifies the local port and starts a monitor job. Failures go through handleFailure, which is
 * given stopAfterFailure, while disconnect and stopWithIdle reset the state to Idle.
 */
package com.cyrelix.vpn.vpn

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.MainActivity
import com.cyrelix.vpn.R
import com.cyrelix.vpn.application.port.IClientErrorReporter
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.infrastructure.singbox.SingBoxRuntimeSupport
import com.cyrelix.vpn.infrastructure.vpn.AndroidVpnConnectionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CyreLixProxyService : Service() {
    /**
     * Server id of the latest connect request. The catch branch of onStartCommand tries this
     * first, then the intent extra, then "unknown".
     */
    internal var activeServerId: String? = null
    private var monitorJob: Job? = null
    /**
     * Handles exceptions that escape coroutines launched in scope by tearing down sing-box and the
     * service, without publishing any state.
     */
    private val serviceErrorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Unhandled proxy service error", throwable)
        stopAfterFailure()
    }
    /**
     * SupervisorJob keeps one failing child, such as the monitor job, from cancelling its
     * siblings. Main.immediate runs launched code at once when the caller is already on the main
     * thread.
     */
    internal val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + serviceErrorHandler,
    )

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel(CHANNEL_ID, getString(R.string.proxy_channel_name))
    }

    /**
     * Every path returns START_NOT_STICKY, so the system does not restart the service after
     * killing it. A missing or blank server id, or any other action, stops the service as Idle.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = try {
        when (intent?.action) {
            ACTION_CONNECT -> {
                val serverId = intent.getStringExtra(EXTRA_SERVER_ID)
                if (serverId.isNullOrBlank()) {
                    stopWithIdle()
                } else {
                    activeServerId = serverId
                    // Enters the foreground before the asynchronous connection work starts.
                    startForeground(NOTIFICATION_ID, createNotification(connected = false))
                    scope.launch { establishConnection(serverId) }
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
                message = e.message ?: "Failed to start proxy service",
                throwable = e,
            )
        }
        START_NOT_STICKY
    }

    private fun container(): AppContainer? =
        (applicationContext as? CyreLixApplication)?.container

    private fun manager(): AndroidVpnConnectionManager? = container()?.vpnConnectionManager as? AndroidVpnConnectionManager

    private fun errorReporter(): IClientErrorReporter? = container()?.clientErrorReporter

    private suspend fun establishConnection(serverId: String) {
        val container = container() ?: run {
            handleFailure(serverId, "App not ready")
            return
        }

        // The compatibility check runs before any state is published, so an unsupported runtime
        // fails without ever showing Preparing.
        SingBoxRuntimeSupport.compatibilityErrorOrNull()?.let { compatibilityError ->
            handleFailure(serverId, compatibilityError)
            return
        }

        manager()?.setState(VpnConnectionState.Preparing)

        // Prefers a server handed over by the manager and loads from storage on IO only when none
        // is pending.
        val server = manager()?.consumePendingServer(serverId)
            ?: withContext(Dispatchers.IO) { loadServer(container, serverId) }
        if (server == null) {
            handleFailure(serverId, "Server not found")
            return
        }

        val credentials = try {
            requestConnectionCredentialsWithRetry(container, serverId)
        } catch (e: Exception) {
            // Authentication failures publish a session-expired Failed state and stop directly,
            // bypassing handleFailure and its error reporter.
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
        // Rejects credentials that are no longer valid at the server-provided time, or that offer
        // no protocol at all.
        if (!credentials.isValid(container.serverTimeProvider.nowDate()) || !credentials.hasAnyProtocol()) {
            handleFailure(serverId, "Invalid credentials")
            return
        }
        manager()?.setState(VpnConnectionState.Connecting)

        establishProxy(container, serverId, server, credentials)
    }

    private suspend fun establishProxy(
        container: AppContainer,
        serverId: String,
        server: VpnServer,
        credentials: ConnectionCredentials,
    ) {
        try {
            withContext(Dispatchers.IO) { startSingBoxProxy(container, server, credentials) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleFailure(
                serverId = serverId,
                message = e.message ?: "sing-box proxy start failed",
                throwable = e,
            )
            return
        }

        val port = container.singBoxManager.getActiveProxyPort() ?: run {
            handleFailure(serverId, "Local proxy port was not assigned")
            return
        }
        // Readiness is probed on the IO dispatcher. If the port never becomes ready, sing-box is
        // stopped before the failure is reported.
        val ready = verifyLocalProxyReady(port)
        if (!ready) {
            container.singBoxManager.stop()
            handleFailure(serverId, "Local proxy did not become ready")
            return
        }
        // Reposting under the same NOTIFICATION_ID replaces the "connecting" text with the
        // connected text.
        startForeground(NOTIFICATION_ID, createNotification(connected = true))
        manager()?.setState(
            VpnConnectionState.Connected(
                serverName = server.name,
                mode = ConnectionMode.Proxy,
                proxyHost = "127.0.0.1",
                proxyPort = port,
                connectedAtEpochMillis = System.currentTimeMillis(),
            ),
        )
        monitorSingBox(serverId)
    }

    private suspend fun verifyLocalProxyReady(port: Int): Boolean = withContext(Dispatchers.IO) {
        checkLocalProxyReady(port)
    }

    /**
     * Cancels any previous watcher so only one monitor runs. No monitor starts if the application
     * container is unavailable.
     */
    private fun monitorSingBox(serverId: String) {
        monitorJob?.cancel()
        val container = container() ?: return
        monitorJob = scope.launch {
            watchSingBox(
                singBoxManager = container.singBoxManager,
                service = this@CyreLixProxyService,
                serverId = serverId,
            )
        }
    }

    /**
     * Forwards the manager, error reporter and stop action as function references, so they are
     * looked up when used rather than captured now.
     */
    internal suspend fun handleFailure(
        serverId: String,
        message: String,
        throwable: Throwable? = null,
    ) = handleConnectionFailure(serverId, message, throwable, ::manager, ::errorReporter, TAG, ::stopAfterFailure)

    /**
     * Cancels the monitor before stopping sing-box, so the watcher does not see the stop as a
     * failure while it is still running.
     */
    private fun disconnect() {
        monitorJob?.cancel()
        monitorJob = null
        container()?.singBoxManager?.stop()
        manager()?.setState(VpnConnectionState.Idle)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun stopWithIdle() {
        monitorJob?.cancel()
        monitorJob = null
        container()?.singBoxManager?.stop()
        manager()?.setState(VpnConnectionState.Idle)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Unlike stopWithIdle, this leaves the connection state as the failure path set it instead of
     * resetting it to Idle.
     */
    private fun stopAfterFailure() {
        monitorJob?.cancel()
        monitorJob = null
        container()?.singBoxManager?.stop()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun createNotification(connected: Boolean): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that opens
        // MainActivity. FLAG_IMMUTABLE keeps other apps from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val text = if (connected) getString(R.string.proxy_connected) else getString(R.string.connecting)
        return buildServiceNotification(CHANNEL_ID, text, pendingIntent)
    }

    override fun onDestroy() {
        // Cancels the scope first so that in-flight connection and monitor coroutines stop before
        // sing-box itself is stopped.
        scope.cancel()
        container()?.singBoxManager?.stop()
        super.onDestroy()
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val TAG = "CyreLixProxyService"
        const val ACTION_CONNECT = "com.cyrelix.vpn.PROXY_CONNECT"
        const val ACTION_DISCONNECT = "com.cyrelix.vpn.PROXY_DISCONNECT"
        const val EXTRA_SERVER_ID = "server_id"
        private const val CHANNEL_ID = "cyrelix_proxy"
        private const val NOTIFICATION_ID = 2
    }
}
