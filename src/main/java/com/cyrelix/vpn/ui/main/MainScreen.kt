/*
 * Builds the signed-in main screen in Compose. It holds the connect, switch and prompt state in
 * remembered values inside MainScreen, and local functions change that state in response to taps
 * and to the tunnel's StateFlow. A connect goes from onConnectClick through beginPermissionFlow,
 * the one-time notification request and VpnService consent, into startConnection. Mode and server
 * switches disconnect first, wait up to SWITCH_TIMEOUT_MS, and then enter the same permission
 * chain. One connectJob slot is shared by every flow, and each new flow cancels the previous one.
 * Below the screen come the Home widgets, the dialogs, the trial gift animation and the helpers
 * for timers, subscriptions and preferences.
 */
package com.cyrelix.vpn.ui.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PowerSettingsNew
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import com.cyrelix.vpn.R
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.application.usecase.ConnectionResult
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.SubscriptionInfo
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.infrastructure.error.ConnectionErrorMessages
import com.cyrelix.vpn.infrastructure.updates.UpdateCheckOutcome
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.adaptive.CyreLixNavigationType
import com.cyrelix.vpn.ui.common.CountryFlag
import com.cyrelix.vpn.ui.common.performCyreLixTick
import com.cyrelix.vpn.ui.settings.SettingsScreen
import com.cyrelix.vpn.ui.support.SupportScreen
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException

/**
 * File-private palette. ScreenBackground also serves as the content colour on accent-filled dialog
 * buttons and on the selected mode tab.
 */
private val ScreenBackground = Color(0xFF09090B)
private val SurfaceColor = Color(0xFF16171B)
private val AccentColor = Color(0xFFC8FA43)
private val MutedColor = Color(0xFF646464)
/**
 * Used only for the connect error text under the mode row.
 */
private val DangerColor = Color(0xFFEF0B4F)
/**
 * Used for the ribbon knot on the gift and as one of the five particle colours.
 */
private val GiftWarmColor = Color(0xFFA7D631)
private val GiftLightColor = Color(0xFFE8FFB0)
private val GiftBodyColor = Color(0xFF292B30)
private val GiftLidColor = Color(0xFF34363C)

/** Wait for the tunnel to settle before a server or mode switch reconnects (ConnectFlow). */
private const val SWITCH_TIMEOUT_MS = 15_000L

/** The text ConnectToServerUseCase returns when the session is gone (HTTP 401/403). */
private const val SESSION_EXPIRED_MESSAGE = "Session expired. Please sign in again."

/**
 * Top-level private, so these two prompts are visible only inside this file.
 */
private enum class BillingPrompt {
    /**
     * TrialGranted is set by checkTrialPrompt and drawn as TrialGiftAnimation. SubscriptionExpired
     * is set after a failed connect when no plan is active, and is drawn as an AlertDialog with a
     * billing button.
     */
    TrialGranted,
    SubscriptionExpired,
}

/**
 * File-private; declaration order sets ordinals, so reordering changes phase comparisons.
 */
private enum class TrialGiftPhase {
    /**
     * Idle is the only phase in which the gift bounces, shows the tap prompt and accepts taps. The
     * replay button in Reward returns here.
     */
    Idle,
    Anticipate,
    Burst,
    Reward,
}

/**
 * The signed-in shell: Home (connect), Servers, Support and Settings, with a bottom bar on
 * compact widths and a rail on wide ones.
 */
@Composable
fun MainScreen(
    container: AppContainer,
    adaptiveInfo: CyreLixAdaptiveInfo,
    vpnConsentAccepted: Boolean,
    onOpenVpnSetup: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenAppRouting: () -> Unit,
    onOpenBilling: () -> Unit,
    onSessionExpired: () -> Unit,
) {
    val context = LocalContext.current
    // findActivity unwraps ContextWrapper layers. A null result means no Activity hosts this
    // composition, and requestVpnPermission then reports the VPN permission as unavailable instead
    // of launching consent.
    val activity = remember(context) { context.findActivity() }
    val haptic = LocalHapticFeedback.current
    // Coroutines launched from this scope are cancelled when MainScreen leaves composition, and
    // that includes in-flight connect, switch and server-load jobs.
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // Only the tab uses rememberSaveable, so it survives configuration changes. All other state
    // below uses plain remember and starts fresh.
    var selectedTab by rememberSaveable { mutableStateOf(MainTab.Home) }

    // Content grows on large wide screens (VpnScreens contentScale), up to 1.75x.
    val minSidePx = minOf(configuration.screenWidthDp, configuration.screenHeightDp) * density.density
    // Example: a screen 900 by 1600 dp at density 2 has a min side of 1800 px, so the scale is
    // 1800 / 1200 = 1.5. At 2400 px the raw value 2.0 is clamped to 1.75. Below 1200 px, or on a
    // narrow layout, the scale stays 1.
    val contentScale = if (adaptiveInfo.isWideLayout && minSidePx >= 1200f) {
        (minSidePx / 1200f).coerceIn(1f, 1.75f)
    } else {
        1f
    }

    // ----- Server list (LoadServersEffect) -----
    val servers = remember { mutableStateOf<List<VpnServer>>(emptyList()) }
    // Starts true so the Servers tab shows loading before the first fetch has even started.
    var serversLoading by remember { mutableStateOf(true) }
    var serverLoadError by remember { mutableStateOf<String?>(null) }
    val pingMeasurementRunning = remember { mutableStateOf(false) }
    // Kept so a new load can cancel the previous one, and so the Servers-tab retry effect can tell
    // whether a load is still running.
    var serverLoadJob by remember { mutableStateOf<Job?>(null) }

    // Each store flow starts from the initial value given here, so the first frames see no
    // selection, no favourites or recents, and Vpn mode until the stores emit.
    val selectedServerId by container.selectedServerStore.selectedServerId.collectAsState(initial = null)
    val selectedServerName by container.selectedServerStore.selectedServerName.collectAsState(initial = null)
    val favoriteServerIds by container.favoriteServersStore.favoriteServerIds.collectAsState(initial = emptySet())
    val recentServerIds by container.recentServersStore.recentServerIds.collectAsState(initial = emptyList())
    val connectionMode by container.connectionModeStore.connectionMode.collectAsState(initial = ConnectionMode.Vpn)
    // collectAsState without an initial value reads the StateFlow's current value, so the tunnel
    // state is correct from the first frame.
    val vpnState by container.vpnConnectionManager.connectionState.collectAsState()

    // ----- Connect flow state -----
    var connecting by remember { mutableStateOf(false) }
    // True only while the system VPN consent screen is open. The Idle branch of the vpnState
    // effect reads it.
    var awaitingPermission by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Carries the target server across the notification and VPN permission launchers. Every exit
    // from the permission chain clears it.
    var pendingServerId by remember { mutableStateOf<String?>(null) }
    var pendingMode by remember { mutableStateOf<ConnectionMode?>(null) }
    // A single slot shared by startConnection, onModeSelected and confirmServerSwitch. Each flow
    // cancels the job stored here before storing its own.
    var connectJob by remember { mutableStateOf<Job?>(null) }
    // Non-null while the device-conflict dialog is shown. Dismissing the dialog sets it back to
    // null.
    var deviceConflict by remember { mutableStateOf<ConnectionResult.PlatformConflict?>(null) }
    // A MutableState object rather than a delegate, so checkTrialPrompt can write into it from
    // outside the composable.
    val billingPrompt = remember { mutableStateOf<BillingPrompt?>(null) }
    // Non-null while the server-switch confirmation sheet is shown for that server.
    var switchTarget by remember { mutableStateOf<VpnServer?>(null) }
    var availableUpdate by remember { mutableStateOf<UpdateCheckOutcome.UpdateAvailable?>(null) }
    // A state object handed to runElapsedTimer, which rewrites it every second while connected.
    val elapsedTime = remember { mutableStateOf("00:00:00") }

    val connectedState = vpnState as? VpnConnectionState.Connected
    // Busy as soon as the local flag is set, even while vpnState is still Idle during permission
    // dialogs. Example: connecting is true and vpnState is Idle, so isConnecting is true.
    val isConnecting = connecting || vpnState is VpnConnectionState.Connecting ||
        vpnState is VpnConnectionState.Preparing
    val isDisconnecting = vpnState is VpnConnectionState.Disconnecting
    val busy = isConnecting || isDisconnecting
    // A tunnel that is still starting or stopping counts as active for display and switching.
    val active = connectedState != null || busy
    // While active, the running mode wins over the stored selection.
    val effectiveMode = connectedState?.mode?.takeIf { active } ?: connectionMode
    // The connected server is found by its name when the state carries no id.
    val connectedServerId = connectedState?.let { state ->
        servers.value.firstOrNull { it.name == state.serverName || it.location == state.serverName }?.id
    }
    // Example: the stored selection is server A while the tunnel runs on a server whose name
    // matches B. Home and the server list then show B until the tunnel stops.
    val displayServerId = if (active && connectedServerId != null) connectedServerId else selectedServerId

    // Cancels any earlier load, fetches on Dispatchers.IO and stores the list. Ping measurement
    // then runs inside the same job, so serverLoadJob stays active until measurement returns.
    fun loadServers() {
        serverLoadJob?.cancel()
        serverLoadJob = scope.launch {
            serversLoading = true
            serverLoadError = null
            val loaded = try {
                withContext(Dispatchers.IO) { container.getServersUseCase.execute() }
            } catch (e: CancellationException) {
                // Rethrown so a load cancelled by a newer one neither clears the spinner nor shows
                // an error.
                throw e
            } catch (e: Exception) {
                serversLoading = false
                // Only HTTP 401 ends the session here. Every other failure, 403 included, shows
                // the generic retry text, which the Servers-tab effect uses to retry.
                if (e is HttpException && e.code() == 401) {
                    onSessionExpired()
                } else {
                    serverLoadError = context.getString(R.string.connection_failed_try_again)
                }
                return@launch
            }
            // The list is published before pings are measured, so the tab can show servers while
            // measureAndSelectServers is still running.
            servers.value = loaded
            serversLoading = false
            pingMeasurementRunning.value = true
            measureAndSelectServers(container, servers, pingMeasurementRunning)
        }
    }

    // Runs the connect use case for one server and mode. On Success it only records the server as
    // recent; connecting stays true until the vpnState effect sees Connected or Failed.
    fun startConnection(serverId: String, mode: ConnectionMode) {
        // Stale messages from an earlier attempt go first.
        errorMessage = null
        connectJob?.cancel()
        connecting = true
        connectJob = scope.launch {
            // The job captured here lets the finally block tell whether connectJob still refers to
            // this attempt.
            val job = coroutineContext[Job]
            try {
                when (val result = container.connectToServerUseCase.execute(serverId, mode)) {
                    is ConnectionResult.Success -> container.recentServersStore.trackServer(serverId)
                    is ConnectionResult.Failure -> {
                        connecting = false
                        // Matches the use case's failure text exactly, so SESSION_EXPIRED_MESSAGE
                        // must stay identical to that text, or expiry would show as an ordinary
                        // error.
                        if (result.message == SESSION_EXPIRED_MESSAGE) {
                            onSessionExpired()
                            return@launch
                        }
                        errorMessage = ConnectionErrorMessages.userFacing(context, result.message)
                        // A failure without an active plan leads to the subscription prompt.
                        if (!hasActiveSubscription(container)) {
                            billingPrompt.value = BillingPrompt.SubscriptionExpired
                        }
                    }
                    is ConnectionResult.PlatformConflict -> {
                        connecting = false
                        deviceConflict = result
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                connecting = false
                // A null exception message becomes an empty string before ConnectionErrorMessages
                // maps it to user-facing text.
                errorMessage = ConnectionErrorMessages.userFacing(context, e.message.orEmpty())
            } finally {
                // Only this attempt's own slot is cleared; a newer job stays.
                if (connectJob === job) connectJob = null
            }
        }
    }

    // Receives the system VPN consent result. It starts the connection on RESULT_OK; otherwise it
    // just clears the busy flag and shows no error.
    val vpnPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val serverId = pendingServerId
        // Cleared before the result is examined, so a second delivery does nothing.
        pendingServerId = null
        // pendingMode is set by requestVpnPermission just before launch. The stored mode is the
        // fallback if it was lost.
        val mode = pendingMode ?: connectionMode
        pendingMode = null
        awaitingPermission = false
        // With no pending server the callback only clears state. connecting is left unchanged.
        if (serverId.isNullOrBlank()) return@rememberLauncherForActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            startConnection(serverId, mode)
        } else {
            connecting = false
        }
    }

    /** Connects to pendingServerId, asking for Android's VPN permission first when needed. */
    fun requestVpnPermission(mode: ConnectionMode) {
        // The caller must set pendingServerId first. Without it this returns silently and changes
        // nothing.
        val serverId = pendingServerId ?: return
        // VpnService.prepare returns an Intent when the user still has to grant VPN consent, and
        // null when this app is already prepared.
        val intent = VpnService.prepare(context)
        if (intent != null) {
            // The launcher needs a hosting Activity. Without one, the whole pending connect is
            // abandoned with an error instead.
            if (activity != null) {
                pendingMode = mode
                awaitingPermission = true
                vpnPermissionLauncher.launch(intent)
                return
            }
            pendingServerId = null
            pendingMode = null
            awaitingPermission = false
            connecting = false
            errorMessage = context.getString(R.string.vpn_permission_unavailable)
            return
        }
        // Already prepared: clear the pending values so the server is not picked up twice.
        pendingServerId = null
        pendingMode = null
        startConnection(serverId, mode)
    }

    // The grant result is ignored. Whether notifications are allowed or denied, the flow continues
    // to the VPN consent step with the mode saved before the request.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { _ ->
        val mode = pendingMode ?: connectionMode
        pendingMode = null
        requestVpnPermission(mode)
    }

    /** Asks once for notifications (API 33+), then for the VPN permission. */
    fun beginPermissionFlow(mode: ConnectionMode) {
        // The flag is written before the request is launched, so a second connect skips this step
        // even if the dialog is dismissed. The pending mode is stored so the launcher callback can
        // pass it on.
        if (shouldRequestNotificationPermission(context)) {
            requestNotificationPermission(context)
            pendingMode = mode
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            requestVpnPermission(mode)
        }
    }

    /** Clears every piece of pending-connect state, then disconnects. */
    fun disconnect() {
        // Clears local state first, then cancels the running connect or switch job. The actual
        // disconnect is a separate coroutine whose errors are swallowed; the resulting state
        // arrives through vpnState.
        errorMessage = null
        pendingServerId = null
        connecting = false
        awaitingPermission = false
        connectJob?.cancel()
        connectJob = null
        // pendingMode is not cleared here. The permission callbacks clear it when they next run.
        scope.launch { runCatching { container.vpnConnectionManager.disconnect() } }
    }

    // Branch order matters. A tap while connecting cancels the attempt. VPN mode without consent
    // opens setup before the connected check, so in that case a tap opens setup rather than
    // disconnecting. Otherwise a live tunnel disconnects and an idle one starts connecting.
    fun onConnectClick() {
        // While disconnecting the whole click is ignored, including the tick.
        if (isDisconnecting) return
        haptic.performCyreLixTick()
        when {
            isConnecting -> disconnect()
            // Reads the stored connectionMode, not effectiveMode, for both the consent check and
            // the new connection.
            connectionMode == ConnectionMode.Vpn && !vpnConsentAccepted -> onOpenVpnSetup()
            connectedState != null -> disconnect()
            else -> {
                val serverId = selectedServerId
                if (!serverId.isNullOrBlank()) {
                    // Marked busy before the permission chain, so the button shows progress while
                    // system dialogs are open.
                    connecting = true
                    pendingServerId = serverId
                    beginPermissionFlow(connectionMode)
                } else {
                    errorMessage = context.getString(R.string.select_server_hint)
                    // With no selection, the hint is shown and the user is sent to the Servers tab
                    // to pick one.
                    selectedTab = MainTab.Servers
                }
            }
        }
    }

    // Ignores taps while a tunnel is starting or stopping, and taps on the mode already in use.
    fun onModeSelected(mode: ConnectionMode) {
        if (busy || mode == effectiveMode) return
        haptic.performCyreLixTick()
        // VPN mode needs the disclosure first; the mode is stored only after it.
        if (mode == ConnectionMode.Vpn && !vpnConsentAccepted) {
            onOpenVpnSetup()
            return
        }
        val serverId = selectedServerId
        // In three cases only the stored mode changes: no live tunnel, no selected server, or the
        // tunnel already running in that mode.
        if (connectedState == null || serverId == null || connectedState.mode == mode) {
            scope.launch { container.connectionModeStore.setConnectionMode(mode) }
            return
        }
        // Connected in the other mode: reconnect to the selected server in the new one.
        connectJob?.cancel()
        connectJob = scope.launch {
            val job = coroutineContext[Job]
            try {
                container.connectionModeStore.setConnectionMode(mode)
                errorMessage = null
                connecting = true
                container.vpnConnectionManager.disconnect()
                // withTimeoutOrNull yields null if the wait runs past SWITCH_TIMEOUT_MS, and in
                // that case the switch is reported as failed.
                val outcome = withTimeoutOrNull(SWITCH_TIMEOUT_MS) { awaitReconnectState(container) }
                if (outcome == null) {
                    connecting = false
                    errorMessage = context.getString(R.string.server_switch_failed)
                } else {
                    // The mode is passed explicitly because pendingMode is not yet set at this
                    // point. beginPermissionFlow stores it only when it asks for notifications.
                    pendingServerId = serverId
                    beginPermissionFlow(mode)
                }
            } finally {
                if (connectJob === job) connectJob = null
            }
        }
    }

    // Example: while connected to B, tapping C opens the switch sheet. Tapping B again, or tapping
    // any server while idle, stores it as selected and returns to Home.
    fun onServerSelected(server: VpnServer) {
        // A live tunnel on another server asks before switching.
        if (active && server.id != displayServerId) {
            switchTarget = server
            return
        }
        errorMessage = null
        scope.launch {
            // The stored display name is the location, or the server name when the location is
            // blank. The same rule is used in confirmServerSwitch and in the switch sheet.
            container.selectedServerStore.setSelected(server.id, server.location.ifBlank { server.name })
        }
        selectedTab = MainTab.Home
    }

    // The mode of the live tunnel is read at confirm time and reused for the reconnect.
    fun confirmServerSwitch(server: VpnServer) {
        val mode = effectiveMode
        switchTarget = null
        connectJob?.cancel()
        connectJob = scope.launch {
            val job = coroutineContext[Job]
            try {
                container.selectedServerStore.setSelected(server.id, server.location.ifBlank { server.name })
                errorMessage = null
                connecting = true
                // Disconnect first, so the wait below sees the tunnel leave its old state.
                container.vpnConnectionManager.disconnect()
                // The wait starts after disconnect has returned. A null result, including the
                // SWITCH_TIMEOUT_MS timeout, ends the switch with an error and the tunnel left
                // down.
                val ready = withTimeoutOrNull(SWITCH_TIMEOUT_MS) { awaitSelectionState(container) }
                if (ready == null) {
                    connecting = false
                    errorMessage = context.getString(R.string.server_switch_failed)
                } else {
                    pendingServerId = server.id
                    // The user is returned to Home so they can watch the reconnect.
                    selectedTab = MainTab.Home
                    beginPermissionFlow(mode)
                }
            } finally {
                if (connectJob === job) connectJob = null
            }
        }
    }

    // ----- Effects -----
    LaunchedEffect(Unit) {
        // Runs in a child coroutine, so warm-up proceeds alongside the server load rather than
        // before it.
        launch { warmUpConnectRepository(container) }
        loadServers()
    }

    // Keyed on Unit, so the trial check runs once each time MainScreen enters composition. The
    // saved signature stops it from repeating for the same subscription.
    LaunchedEffect(Unit) {
        checkTrialPrompt(container, context, billingPrompt)
    }

    LaunchedEffect(Unit) {
        // Any failure of the update check is dropped. Only an UpdateAvailable outcome shows the
        // banner.
        val outcome = runCatching { container.appUpdateChecker.checkNow() }.getOrNull()
        if (outcome is UpdateCheckOutcome.UpdateAvailable) availableUpdate = outcome
    }

    // Restarts the timer whenever the connect time changes. When the tunnel stops, the key becomes
    // null and the timer resets to zero and exits.
    LaunchedEffect(connectedState?.connectedAtEpochMillis) {
        runElapsedTimer(connectedState?.connectedAtEpochMillis, elapsedTime)
    }

    // Reacts to each new tunnel state. Connected and Failed end the local busy state, and Failed
    // also shows its message.
    LaunchedEffect(vpnState) {
        when (val state = vpnState) {
            is VpnConnectionState.Connected -> {
                connecting = false
                awaitingPermission = false
            }
            is VpnConnectionState.Failed -> {
                connecting = false
                awaitingPermission = false
                errorMessage = ConnectionErrorMessages.userFacing(context, state.message)
            }
            VpnConnectionState.Idle -> {
                // While a flow is still in flight, Idle is expected mid-switch or during consent,
                // so the spinner is kept. It is cleared only when nothing is pending.
                if (connectJob == null && !awaitingPermission && pendingServerId == null) connecting = false
            }
            else -> Unit
        }
    }

    // A failed load is retried when the Servers tab opens.
    LaunchedEffect(selectedTab) {
        // Retries only when the last load failed and no load is running. A successful load clears
        // serverLoadError, so it is never refetched this way.
        if (selectedTab == MainTab.Servers && serverLoadError != null && serverLoadJob?.isActive != true) {
            loadServers()
        }
    }

    // ----- Layout -----
    val useRail = adaptiveInfo.navigationType == CyreLixNavigationType.NavigationRail
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground),
    ) {
        // The tab content takes a Modifier so the same switch can be placed beside the rail or
        // above the bottom bar.
        val tabContent: @Composable (Modifier) -> Unit = { modifier ->
            Box(modifier = modifier) {
                when (selectedTab) {
                    // While connected, Home shows the tunnel's own server name rather than the
                    // stored selection.
                    MainTab.Home -> HomeTabContent(
                        adaptiveInfo = adaptiveInfo,
                        scale = contentScale,
                        connected = connectedState != null,
                        connecting = isConnecting,
                        disconnecting = isDisconnecting,
                        elapsedTime = elapsedTime.value,
                        selectedServer = servers.value.firstOrNull { it.id == displayServerId },
                        selectedServerName = if (active && connectedState != null) {
                            connectedState.serverName
                        } else {
                            selectedServerName
                        },
                        connectionMode = effectiveMode,
                        errorMessage = errorMessage,
                        availableUpdate = availableUpdate,
                        onConnectClick = ::onConnectClick,
                        onModeSelected = ::onModeSelected,
                        onOpenServers = { selectedTab = MainTab.Servers },
                        onOpenUpdate = { update ->
                            openUrl(context, update.downloadUrl)
                        },
                        onDismissUpdate = { availableUpdate = null },
                    )
                    // The list highlights displayServerId, so during a live tunnel it marks the
                    // connected server rather than the stored one.
                    MainTab.Servers -> ServersTabContent(
                        container = container,
                        adaptiveInfo = adaptiveInfo,
                        servers = servers.value,
                        isLoading = serversLoading,
                        errorMessage = serverLoadError,
                        isMeasuringPing = pingMeasurementRunning.value,
                        selectedServerId = displayServerId,
                        favoriteServerIds = favoriteServerIds,
                        recentServerIds = recentServerIds,
                        onServerSelected = ::onServerSelected,
                    )
                    MainTab.Support -> SupportTab(container = container, adaptiveInfo = adaptiveInfo)
                    MainTab.Settings -> SettingsTab(
                        container = container,
                        adaptiveInfo = adaptiveInfo,
                        onBack = { selectedTab = MainTab.Home },
                        onSessionExpired = onSessionExpired,
                        onOpenAbout = onOpenAbout,
                        onOpenAppRouting = onOpenAppRouting,
                        onOpenBilling = onOpenBilling,
                    )
                }
            }
        }

        // The rail sits beside the content on wide layouts. The bottom bar goes under it on
        // compact ones, and only the rail receives contentScale.
        if (useRail) {
            Row(modifier = Modifier.fillMaxSize()) {
                CyreLixNavigationRail(
                    selectedTab = selectedTab,
                    onTabSelected = { selectedTab = it },
                    scale = contentScale,
                )
                // weight(1f) gives the content all width not taken by the rail. statusBarsPadding
                // keeps it below the status bar.
                tabContent(
                    Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .statusBarsPadding(),
                )
            }
        } else {
            Column(modifier = Modifier.fillMaxSize()) {
                tabContent(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .statusBarsPadding(),
                )
                // Placed after the weighted content, so the bar takes its natural height at the
                // bottom.
                CyreLixBottomNav(
                    selectedTab = selectedTab,
                    onTabSelected = { selectedTab = it },
                )
            }
        }
    }

    // ----- Dialogs -----
    switchTarget?.let { target ->
        ServerSwitchSheet(
            serverName = target.location.ifBlank { target.name },
            onConfirm = { confirmServerSwitch(target) },
            onDismiss = { switchTarget = null },
        )
    }

    // Only fixed strings are shown; nothing from the conflict result is displayed. The button and
    // an outside tap both clear it.
    if (deviceConflict != null) {
        AlertDialog(
            onDismissRequest = { deviceConflict = null },
            confirmButton = {
                TextButton(onClick = { deviceConflict = null }) {
                    Text(stringResource(R.string.back))
                }
            },
            title = { Text(stringResource(R.string.device_conflict_title)) },
            text = { Text(stringResource(R.string.device_conflict_desktop_only_message)) },
        )
    }

    // At most one billing prompt shows at a time, because both kinds share one state value.
    when (billingPrompt.value) {
        BillingPrompt.SubscriptionExpired -> AlertDialog(
            onDismissRequest = { billingPrompt.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        billingPrompt.value = null
                        onOpenBilling()
                    },
                ) {
                    Text(stringResource(R.string.buy_long_term))
                }
            },
            dismissButton = {
                TextButton(onClick = { billingPrompt.value = null }) {
                    Text(stringResource(R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.subscription_expired_title)) },
            text = { Text(stringResource(R.string.subscription_expired_body)) },
        )
        // Claiming, or dismissing the dialog, clears the prompt. The animation's phase is lost
        // with it.
        BillingPrompt.TrialGranted -> TrialGiftAnimation(
            onClaim = { billingPrompt.value = null },
        )
        null -> Unit
    }
}

/** The Support tab: the support chat screen. */
@Composable
private fun SupportTab(
    container: AppContainer,
    adaptiveInfo: CyreLixAdaptiveInfo,
) {
    // Hands the container straight to the support screen; this tab keeps no state of its own.
    SupportScreen(container = container, adaptiveInfo = adaptiveInfo)
}

/** The Settings tab: the settings screen, without its own bottom-bar padding (the bar is here). */
@Composable
private fun SettingsTab(
    container: AppContainer,
    adaptiveInfo: CyreLixAdaptiveInfo,
    onBack: () -> Unit,
    onSessionExpired: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenAppRouting: () -> Unit,
    onOpenBilling: () -> Unit,
) {
    SettingsScreen(
        container = container,
        adaptiveInfo = adaptiveInfo,
        onBack = onBack,
        onSessionExpired = onSessionExpired,
        onOpenAbout = onOpenAbout,
        onOpenAppRouting = onOpenAppRouting,
        onOpenBilling = onOpenBilling,
        showBottomNavigationPadding = false,
    )
}

/**
 * Lays out Home from plain values and callbacks. The connect button, status and timer, server row
 * and mode row are centred in a column capped at maxWidth. The update banner overlays the top.
 */
@Composable
private fun HomeTabContent(
    adaptiveInfo: CyreLixAdaptiveInfo,
    scale: Float,
    connected: Boolean,
    connecting: Boolean,
    disconnecting: Boolean,
    elapsedTime: String,
    selectedServer: VpnServer?,
    selectedServerName: String?,
    connectionMode: ConnectionMode,
    errorMessage: String?,
    availableUpdate: UpdateCheckOutcome.UpdateAvailable?,
    onConnectClick: () -> Unit,
    onModeSelected: (ConnectionMode) -> Unit,
    onOpenServers: () -> Unit,
    onOpenUpdate: (UpdateCheckOutcome.UpdateAvailable) -> Unit,
    onDismissUpdate: () -> Unit,
) {
    // Example: with scale 1.5 on a wide layout the column may grow to 720 dp. On narrow layouts it
    // stays at 480 dp whatever the scale.
    val maxWidth = if (adaptiveInfo.isWideLayout) 480.dp * scale else 480.dp
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .widthIn(max = maxWidth)
                .fillMaxWidth()
                .padding(24.dp * scale),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            ConnectButton(
                connected = connected,
                connecting = connecting,
                disconnecting = disconnecting,
                scale = scale,
                onClick = onConnectClick,
            )

            Spacer(modifier = Modifier.height(22.dp * scale))

            // Priority: disconnecting, connecting, connected, a server to connect to, else the
            // prompt to pick one.
            val statusText = when {
                disconnecting -> stringResource(R.string.disconnecting)
                connecting -> stringResource(R.string.connecting)
                connected -> stringResource(R.string.you_are_connected)
                !selectedServerName.isNullOrBlank() -> stringResource(R.string.tap_to_connect)
                else -> stringResource(R.string.select_server_below)
            }
            Text(
                text = statusText,
                color = Color.White,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 16.sp * scale,
                    lineHeight = 22.sp * scale,
                ),
                textAlign = TextAlign.Center,
            )
            // The timer text appears only once the tunnel reports Connected, not while it is
            // starting.
            if (connected) {
                Spacer(modifier = Modifier.height(4.dp * scale))
                Text(
                    text = elapsedTime,
                    color = AccentColor,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 22.sp * scale,
                        lineHeight = 28.sp * scale,
                    ),
                    fontWeight = FontWeight.SemiBold,
                )
            }

            Spacer(modifier = Modifier.height(18.dp * scale))

            SelectedServerRow(
                server = selectedServer,
                serverName = selectedServerName,
                scale = scale,
                onClick = onOpenServers,
            )

            Spacer(modifier = Modifier.height(12.dp * scale))

            ConnectionModeRow(
                mode = connectionMode,
                onModeSelected = onModeSelected,
                scale = scale,
            )

            if (errorMessage != null) {
                // Unlike the rest of the column, the error block's spacing and text size do not
                // follow scale.
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = errorMessage,
                    color = DangerColor,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }

        // Drawn after the column in the same Box, so the banner sits on top of the content at the
        // top edge.
        if (availableUpdate != null) {
            UpdateBanner(
                update = availableUpdate,
                onUpdate = { onOpenUpdate(availableUpdate) },
                onDismiss = onDismissUpdate,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .widthIn(max = maxWidth)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}

/**
 * A round power button inside a larger box. The box draws a rotating ring while connected, and
 * colours follow the connected, connecting and disconnecting flags.
 */
@Composable
private fun ConnectButton(
    connected: Boolean,
    connecting: Boolean,
    disconnecting: Boolean,
    scale: Float,
    onClick: () -> Unit,
) {
    val buttonSize = 180.dp * scale
    // The glow only turns while the tunnel is up.
    val glowAngle = if (connected) {
        // The infinite transition exists only while connected. When the tunnel drops it leaves
        // composition, and the next connect starts the ring again from 0°.
        val transition = rememberInfiniteTransition(label = "homeConnectGlow")
        val angle by transition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(4200, easing = LinearEasing)),
            label = "homeConnectGlowAngle",
        )
        angle
    } else {
        0f
    }
    // Example: when connecting, the button is accent with black content. When disconnecting it
    // falls to the disabled colours even if connecting is also true.
    val activeLook = !disconnecting && (connected || connecting)
    val containerColor = if (activeLook) AccentColor else SurfaceColor
    val contentColor = if (activeLook) Color.Black else Color.White
    // Only two descriptions exist, so a connecting button is announced as tap to connect.
    val label = stringResource(if (connected) R.string.you_are_connected else R.string.tap_to_connect)

    Box(
        modifier = Modifier
            .size(buttonSize)
            .drawBehind {
                // The ring uses a sweep gradient rotated by glowAngle, one full turn per 4.2 s,
                // with its radius at the box's half size.
                if (connected) {
                    rotate(glowAngle) {
                        drawCircle(
                            brush = Brush.sweepGradient(
                                listOf(AccentColor, Color.Transparent, AccentColor),
                            ),
                            radius = size.minDimension / 2f,
                            style = Stroke(width = 6.dp.toPx()),
                        )
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Disabled only while disconnecting. If the local connecting flag is still set at that
        // time, the disabled fill stays accent instead of the surface colour.
        Button(
            onClick = onClick,
            enabled = !disconnecting,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = if (connecting) AccentColor else SurfaceColor,
                disabledContentColor = Color.White.copy(alpha = 0.5f),
            ),
            modifier = Modifier.size(buttonSize - 16.dp * scale),
        ) {
            Icon(
                imageVector = Icons.Rounded.PowerSettingsNew,
                contentDescription = label,
                modifier = Modifier.size(48.dp * scale),
            )
        }
    }
}

/**
 * Shows nothing when there is neither a server object nor a name. The flag and ping appear only
 * when the server object is known.
 */
@Composable
private fun SelectedServerRow(
    server: VpnServer?,
    serverName: String?,
    scale: Float,
    onClick: () -> Unit,
) {
    if (server == null && serverName.isNullOrBlank()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(40.dp))
            .background(SurfaceColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp * scale, vertical = 14.dp * scale),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (server != null) {
            CountryFlag(
                countryCode = server.countryCode,
                modifier = Modifier.padding(end = 12.dp * scale),
                width = 32.dp * scale,
                height = 22.dp * scale,
                cornerRadius = 4.dp * scale,
            )
        }
        // The given name wins when it is not blank. Otherwise the server's location is used, then
        // its name, then an empty string.
        Text(
            text = serverName?.takeIf { it.isNotBlank() }
                ?: server?.let { it.location.ifBlank { it.name } }.orEmpty(),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 16.sp * scale,
                lineHeight = 24.sp * scale,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // The ping appears only when the server has a measured value.
        server?.pingMilliseconds?.let { ping ->
            Text(
                text = stringResource(R.string.ping_ms, ping),
                color = MutedColor,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 15.sp * scale),
            )
        }
    }
}

/** Proxy / VPN selector (ConnectionModeRow): two equal halves, the selected one highlighted. */
@Composable
private fun ConnectionModeRow(
    mode: ConnectionMode,
    onModeSelected: (ConnectionMode) -> Unit,
    scale: Float,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp * scale)
            .clip(RoundedCornerShape(40.dp))
            .border(1.dp, SurfaceColor, RoundedCornerShape(40.dp))
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Proxy comes first and VPN second, and weight(1f) gives each half the row. A tap calls
        // onModeSelected even on the selected half, where the caller ignores it.
        ModeTab(
            label = stringResource(R.string.connection_mode_proxy),
            selected = mode == ConnectionMode.Proxy,
            onClick = { onModeSelected(ConnectionMode.Proxy) },
            modifier = Modifier.weight(1f),
            scale = scale,
        )
        ModeTab(
            label = stringResource(R.string.connection_mode_tun),
            selected = mode == ConnectionMode.Vpn,
            onClick = { onModeSelected(ConnectionMode.Vpn) },
            modifier = Modifier.weight(1f),
            scale = scale,
        )
    }
}

/**
 * fillMaxSize fills its weighted share of the row, so the highlight covers the full half inside
 * the row's 4 dp padding.
 */
@Composable
private fun ModeTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    scale: Float,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(40.dp))
            .background(if (selected) AccentColor else Color.Transparent)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = if (selected) ScreenBackground else MutedColor,
            style = MaterialTheme.typography.labelLarge.copy(
                fontSize = 14.sp * scale,
                lineHeight = 18.sp * scale,
            ),
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * The title inserts update.version. The update and later buttons only call back; opening the URL
 * and hiding the banner happen in the caller.
 */
@Composable
private fun UpdateBanner(
    update: UpdateCheckOutcome.UpdateAvailable,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = SurfaceColor,
        contentColor = Color.White,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.update_banner_title, update.version),
                    style = MaterialTheme.typography.titleSmall,
                    color = Color.White,
                )
                Text(
                    text = stringResource(R.string.update_banner_body),
                    style = MaterialTheme.typography.bodySmall,
                    color = MutedColor,
                )
            }
            TextButton(onClick = onUpdate) {
                Text(stringResource(R.string.update_now), color = AccentColor)
            }
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.update_later), color = MutedColor)
            }
        }
    }
}

/** Confirm sheet for switching a live connection to another server (ServerSwitchContent). */
@Composable
private fun ServerSwitchSheet(
    serverName: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Confirming starts confirmServerSwitch. Cancelling or tapping outside just clears
    // switchTarget.
    MainDialogCard(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                text = stringResource(R.string.server_switch_confirm_title),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold,
                color = Color.White,
            )
            Text(
                text = stringResource(R.string.server_switch_confirm_body, serverName),
                style = MaterialTheme.typography.bodyMedium,
                color = MutedColor,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Positional arguments are text, click, container colour, content colour. Confirm is
            // accent-filled; cancel is a faint white fill.
            DialogPillButton(stringResource(R.string.server_switch_confirm_action), onConfirm, AccentColor, ScreenBackground)
            DialogPillButton(
                stringResource(R.string.server_switch_cancel_action),
                onDismiss,
                Color.White.copy(alpha = 0.1f),
                Color.White,
            )
        }
    }
}

/** The main screen's dialog card: at most 360 dp wide, rounded, on the surface colour. */
@Composable
private fun MainDialogCard(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    // A Dialog is its own window, so these cards appear above the whole screen regardless of where
    // they are composed.
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            modifier = Modifier.widthIn(max = 360.dp),
            shape = RoundedCornerShape(28.dp),
            color = SurfaceColor,
            contentColor = Color.White,
            content = content,
        )
    }
}

/** A full-width 52 dp pill button of the main screen's dialogs. */
@Composable
private fun DialogPillButton(text: String, onClick: () -> Unit, containerColor: Color, contentColor: Color) {
    // RoundedCornerShape(percent = 50) makes both ends fully round at any height.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        shape = RoundedCornerShape(percent = 50),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
    ) {
        Text(text)
    }
}

/**
 * The trial gift: a bouncing gift; a tap runs Anticipate, Burst (particles) and Reward (texts and
 * the claim and replay buttons).
 */
@Composable
private fun TrialGiftAnimation(
    onClaim: () -> Unit,
) {
    // Reset to Idle each time the animation enters composition, because it uses remember rather
    // than rememberSaveable.
    var phase by remember { mutableStateOf(TrialGiftPhase.Idle) }
    // Created once per placement; a replay reuses the same layout.
    val particles = remember { createParticles() }

    // Anticipate → Burst after 170 ms, Burst → Reward after 620 ms.
    LaunchedEffect(phase) {
        // Keyed on phase, so a new phase cancels any pending delay. Idle and Reward wait for the
        // user, and leaving composition cancels the timer.
        when (phase) {
            TrialGiftPhase.Anticipate -> {
                delay(170)
                phase = TrialGiftPhase.Burst
            }
            TrialGiftPhase.Burst -> {
                delay(620)
                phase = TrialGiftPhase.Reward
            }
            else -> Unit
        }
    }

    // These loops run in every phase, each with its own period. Only the Idle-gated values below
    // ignore them outside Idle.
    val pulse = rememberInfiniteTransition(label = "trialGiftPulse")
    val bouncePhase by pulse.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2400, easing = LinearEasing)),
        label = "trialGiftBounce",
    )
    val glowPhase by pulse.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2200, easing = LinearEasing)),
        label = "trialGiftGlow",
    )
    val promptPhase by pulse.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1800, easing = LinearEasing), RepeatMode.Restart),
        label = "trialGiftPrompt",
    )

    // The Anticipate pop lasts 170 ms, the same as the delay before Burst, so the gift reaches
    // 1.2x just as it shrinks to 0.15x over 320 ms.
    val giftScale by animateFloatAsState(
        targetValue = when (phase) {
            TrialGiftPhase.Idle -> 1f
            TrialGiftPhase.Anticipate -> 1.2f
            TrialGiftPhase.Burst, TrialGiftPhase.Reward -> 0.15f
        },
        animationSpec = tween(if (phase == TrialGiftPhase.Anticipate) 170 else 320),
        label = "trialGiftScale",
    )
    // The gift stays opaque through Anticipate and fades over 320 ms once the burst starts.
    val giftAlpha by animateFloatAsState(
        targetValue = if (phase == TrialGiftPhase.Idle || phase == TrialGiftPhase.Anticipate) 1f else 0f,
        animationSpec = tween(320),
        label = "trialGiftAlpha",
    )
    val giftRotation by animateFloatAsState(
        targetValue = if (phase == TrialGiftPhase.Anticipate) -4f else 0f,
        animationSpec = tween(170),
        label = "trialGiftRotation",
    )
    // The flash grows to 3.2x and 0.82 alpha during Burst, then shrinks and fades back to nothing
    // once Reward begins.
    val flashScale by animateFloatAsState(
        targetValue = if (phase == TrialGiftPhase.Burst) 3.2f else 0f,
        animationSpec = tween(550),
        label = "trialGiftFlashScale",
    )
    val flashAlpha by animateFloatAsState(
        targetValue = if (phase == TrialGiftPhase.Burst) 0.82f else 0f,
        animationSpec = tween(550),
        label = "trialGiftFlashAlpha",
    )
    // The reward texts sit hidden at 0.6x until Reward, then grow to full size while fading in.
    val revealScale by animateFloatAsState(
        targetValue = if (phase == TrialGiftPhase.Reward) 1f else 0.6f,
        animationSpec = tween(450),
        label = "trialGiftRevealScale",
    )
    val revealAlpha by animateFloatAsState(
        targetValue = if (phase == TrialGiftPhase.Reward) 1f else 0f,
        animationSpec = tween(350),
        label = "trialGiftRevealAlpha",
    )

    val twoPi = (2 * Math.PI).toFloat()
    val idle = phase == TrialGiftPhase.Idle
    // Bounce moves one way only (0 to -9); the tilt swings around a -2 lean.
    val bounceOffset = if (idle) -abs(sin(bouncePhase * twoPi)) * 9f else 0f
    // The tilt runs from -6° to 2°, once per bounce cycle.
    val tilt = if (idle) sin(bouncePhase * twoPi) * 4f - 2f else 0f
    // The negative half of the wave is clamped to 0, so the glow rests for half of each 2.2 s
    // period. The scale ranges 1 to 1.08 and the alpha 0.55 to 0.9.
    val glow = sin(glowPhase * twoPi).coerceAtLeast(0f)
    val glowScale = 0.08f * glow + 1f
    val glowAlpha = glow * 0.35f + 0.55f
    // The prompt alpha ranges 0.55 to 1 in Idle and is 0 in all other phases.
    val promptAlpha = if (idle) sin(promptPhase * twoPi).coerceAtLeast(0f) * 0.45f + 0.55f else 0f

    // Tapping outside the card counts as claiming, which closes the prompt.
    MainDialogCard(onDismissRequest = onClaim) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.size(240.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Soft glow behind the gift.
                Box(
                    modifier = Modifier
                        .size(150.dp)
                        .graphicsLayer {
                            scaleX = glowScale
                            scaleY = glowScale
                            // Multiplied by giftAlpha so the glow fades out together with the
                            // gift.
                            alpha = glowAlpha * giftAlpha
                        }
                        .background(AccentColor.copy(alpha = 0.18f), CircleShape),
                )
                // Flash of the burst.
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .graphicsLayer {
                            scaleX = flashScale
                            scaleY = flashScale
                            alpha = flashAlpha
                        }
                        .background(GiftLightColor, CircleShape),
                )
                // Particles are composed after the flash and before the gift, so they draw above
                // the flash and below the gift.
                particles.forEach { particle ->
                    TrialGiftParticle(particle = particle, phase = phase)
                }
                // The gift itself; a tap opens it.
                GiftBox(
                    modifier = Modifier
                        .graphicsLayer {
                            // bounceOffset is in dp, and multiplying by density turns it into the
                            // pixels translationY expects.
                            translationY = bounceOffset * density
                            rotationZ = tilt + giftRotation
                            scaleX = giftScale
                            scaleY = giftScale
                            alpha = giftAlpha
                        }
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = idle,
                        ) { phase = TrialGiftPhase.Anticipate },
                )
                // Texts revealed in the Reward phase.
                Column(
                    modifier = Modifier.graphicsLayer {
                        // The reward column is always composed, and it stays invisible at alpha 0
                        // until Reward.
                        scaleX = revealScale
                        scaleY = revealScale
                        alpha = revealAlpha
                    },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.trial_gift_badge),
                        color = AccentColor,
                        style = MaterialTheme.typography.labelLarge,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = stringResource(R.string.trial_gift_reveal_days),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = stringResource(R.string.trial_gift_subtitle),
                        color = Color.White.copy(alpha = 0.66f),
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                    )
                }
                // The tap prompt is removed from composition as soon as the gift is tapped.
                if (idle) {
                    Text(
                        text = stringResource(R.string.trial_gift_tap),
                        color = Color.White.copy(alpha = promptAlpha),
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.align(Alignment.BottomCenter),
                    )
                }
            }

            // The claim and replay buttons appear only in Reward, below the 240 dp animation box.
            if (phase == TrialGiftPhase.Reward) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.trial_granted_body),
                    color = Color.White.copy(alpha = 0.76f),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(18.dp))
                DialogPillButton(stringResource(R.string.trial_gift_thanks), onClaim, AccentColor, ScreenBackground)
                Spacer(modifier = Modifier.height(10.dp))
                // Replay returns to Idle. The remembered particles and phase animations then run
                // the same sequence again.
                OutlinedButton(
                    onClick = { phase = TrialGiftPhase.Idle },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    shape = RoundedCornerShape(percent = 50),
                    border = BorderStroke(1.dp, Color.White),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = ScreenBackground,
                        contentColor = Color.White,
                    ),
                ) {
                    Text(stringResource(R.string.trial_gift_replay))
                }
            }
        }
    }
}

/** A plain gift: lid, body and ribbon in the palette colours. */
@Composable
private fun GiftBox(modifier: Modifier = Modifier) {
    // The body is drawn first, then the lid, the vertical ribbon and the knot, so later boxes
    // cover earlier ones. The box aligns children to the bottom unless they set their own
    // alignment.
    Box(
        modifier = modifier.size(width = 120.dp, height = 112.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Box(
            modifier = Modifier
                .size(width = 104.dp, height = 78.dp)
                .background(
                    Brush.verticalGradient(listOf(GiftBodyColor, SurfaceColor)),
                    RoundedCornerShape(14.dp),
                ),
        )
        // The lid is top-aligned and moved down 6 dp, so it overlaps the top of the body.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 6.dp)
                .size(width = 120.dp, height = 30.dp)
                .background(GiftLidColor, RoundedCornerShape(12.dp)),
        )
        // The ribbon is bottom-aligned at 108 dp, so it runs up over the lid and nearly reaches
        // the knot.
        Box(
            modifier = Modifier
                .size(width = 18.dp, height = 108.dp)
                .background(AccentColor, RoundedCornerShape(9.dp)),
        )
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(width = 38.dp, height = 16.dp)
                .background(GiftWarmColor, RoundedCornerShape(8.dp)),
        )
    }
}

/**
 * One square particle moved, scaled and faded by the phase. It sits at the centre, invisible and
 * at zero scale, in Idle and Anticipate.
 */
@Composable
private fun TrialGiftParticle(
    particle: GiftParticle,
    phase: TrialGiftPhase,
) {
    val burst = phase == TrialGiftPhase.Burst
    // Particles stay spread out while the reward shows; the delay applies only to the burst.
    val scatter by animateFloatAsState(
        targetValue = if (burst || phase == TrialGiftPhase.Reward) 1f else 0f,
        animationSpec = tween(600, delayMillis = if (burst) particle.delayMs else 0),
        label = "trialGiftParticleScatter",
    )
    // Example: in Burst the particle fades in over 180 ms after its own delay. On Reward it fades
    // out over 400 ms while scatter stays at 1, so it vanishes where it landed.
    val alpha by animateFloatAsState(
        targetValue = if (burst) 1f else 0f,
        animationSpec = tween(if (burst) 180 else 400, delayMillis = if (burst) particle.delayMs else 0),
        label = "trialGiftParticleAlpha",
    )
    // Burst grows the particle to full size over 600 ms, and Reward shrinks it to 0.4x over 400
    // ms.
    val scale by animateFloatAsState(
        targetValue = when (phase) {
            TrialGiftPhase.Burst -> 1f
            TrialGiftPhase.Reward -> 0.4f
            else -> 0f
        },
        animationSpec = tween(if (burst) 600 else 400),
        label = "trialGiftParticleScale",
    )
    Box(
        modifier = Modifier
            .size(particle.size.dp)
            .graphicsLayer {
                // dx and dy are in dp and are converted to pixels with density. scatter moves the
                // particle from the centre at 0 out to its offset at 1.
                translationX = particle.dx * scatter * density
                translationY = particle.dy * scatter * density
                rotationZ = particle.rotate
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
            }
            .background(particle.color, RoundedCornerShape(2.dp)),
    )
}

/**
 * 16 particles around a ring with random jitter: angle index·2π/16 ± 0.2 rad, distance 90–160,
 * y moved up by 20, size 6–14, colours cycling through the palette, delay 0–60 ms.
 */
private fun createParticles(): List<GiftParticle> {
    val palette = listOf(AccentColor, GiftWarmColor, Color.White, MutedColor, GiftLightColor)
    // Seeded from nanoTime, so each new placement of the gift gets a different layout.
    val random = kotlin.random.Random(System.nanoTime())
    return List(16) { index ->
        val angle = (random.nextDouble() - 0.5) * 0.4 + index * 2 * Math.PI / 16.0
        val distance = random.nextFloat() * 70f + 90f
        GiftParticle(
            dx = (cos(angle) * distance).toFloat(),
            dy = (sin(angle) * distance).toFloat() - 20f,
            size = random.nextFloat() * 8f + 6f,
            color = palette[index % palette.size],
            rotate = random.nextFloat() * 360f,
            delayMs = random.nextInt(0, 61),
        )
    }
}

/** Formats the time since [startedAt] as HH:MM:SS every second; "00:00:00" without a start. */
private suspend fun CoroutineScope.runElapsedTimer(startedAt: Long?, elapsedText: MutableState<String>) {
    // With no start time the text is reset once and the function returns. The caller's effect
    // restarts it when a start time appears.
    if (startedAt == null) {
        elapsedText.value = "00:00:00"
        return
    }
    // The loop ends when the LaunchedEffect is cancelled, either by a key change or by leaving
    // composition.
    while (isActive) {
        // The value is clamped at 0 in case the start time lies ahead of the device clock.
        // Example: 3725 s gives 01:02:05.
        val seconds = ((System.currentTimeMillis() - startedAt) / 1000L).coerceAtLeast(0L)
        elapsedText.value = String.format(
            Locale.ROOT,
            "%02d:%02d:%02d",
            seconds / 3600,
            seconds % 3600 / 60,
            seconds % 60,
        )
        delay(1000L)
    }
}

/**
 * Shows the trial gift once per subscription: trial, free and demo plans always qualify; paid
 * plans only when they end within four days.
 */
private suspend fun checkTrialPrompt(
    container: AppContainer,
    context: Context,
    prompt: MutableState<BillingPrompt?>,
) {
    // Any failure fetching the subscription silently skips the prompt.
    val info: SubscriptionInfo = runCatching {
        container.getSubscriptionUseCase.execute()
    }.getOrNull() ?: return
    // Time comes from serverTimeProvider rather than the device clock for both the activity check
    // and the remaining-time check.
    val now: Date = container.serverTimeProvider.nowDate()
    if (!info.hasActiveSubscription(now)) return
    // planType and planName are joined lowercase, so a match in either field counts. Example:
    // "Trial" and "Basic" give "trial basic", which qualifies.
    val plan = listOfNotNull(info.planType, info.planName).joinToString(" ").lowercase(Locale.ROOT)
    if (!plan.contains("trial") && !plan.contains("free") && !plan.contains("demo")) {
        val isPaidPlan = plan.contains("premium") || plan.contains("monthly")
        val expiresAt = parseEndDate(info.endDate) ?: return
        val remaining = expiresAt.time - now.time
        // Example: a premium plan with three days left shows the prompt. One with five days left,
        // one already expired, or a plan name matching none of the keywords returns early.
        if (!isPaidPlan || remaining < 1L || remaining > 4 * 86_400_000L) return
    }
    // The key is stored in its own private preference file, separate from the notification flag.
    val preferences = context.getSharedPreferences("trial_prompt", Context.MODE_PRIVATE)
    // Any change to the email, plan fields or end date produces a new key, so the gift shows again
    // for a renewed or changed subscription.
    val signature = listOfNotNull(info.email, info.planType, info.planName, info.endDate).joinToString("|")
    val promptKey = signature.ifBlank { "trial" }
    // The key is saved before the prompt is set, so the gift is not shown again for the same key
    // even if the screen is left before it is claimed.
    if (preferences.getString("last_trial_prompt", null) != promptKey) {
        preferences.edit().putString("last_trial_prompt", promptKey).apply()
        prompt.value = BillingPrompt.TrialGranted
    }
}

/**
 * Returns null for a blank input or when no pattern matches. Patterns are tried in order: an ISO
 * offset such as +02:00, then an RFC offset such as +0200, then no offset read as UTC.
 */
private fun parseEndDate(endDate: String?): Date? {
    if (endDate.isNullOrBlank()) return null
    // Fractional seconds are dropped so the fixed patterns can parse the timestamp.
    val normalized = endDate.trim().replace(Regex("\\.\\d+"), "")
    return listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ").firstNotNullOfOrNull { pattern ->
        runCatching { SimpleDateFormat(pattern, Locale.ROOT).parse(normalized) }.getOrNull()
    } ?: runCatching {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(normalized)
    }.getOrNull()
}

/** False only when the subscription could be read and is not active. */
private suspend fun hasActiveSubscription(container: AppContainer): Boolean {
    // A thrown fetch counts as active, so a network error never triggers the expiry prompt. A null
    // result counts as inactive.
    val info: SubscriptionInfo? = runCatching { container.getSubscriptionUseCase.execute() }
        .getOrElse { return true }
    return info?.hasActiveSubscription(container.serverTimeProvider.nowDate()) ?: false
}

/**
 * Notifications are asked for at most once per install, and only where POST_NOTIFICATIONS is a
 * runtime permission (API 33+).
 */
private fun shouldRequestNotificationPermission(context: Context): Boolean {
    // The stored flag is checked first. Once it is set, this returns false even if the permission
    // was later revoked.
    val requested = context.getSharedPreferences("notification_permission", Context.MODE_PRIVATE)
        .getBoolean("post_notifications_requested", false)
    if (requested) return false
    // Below API 33 notifications need no runtime request. Otherwise the flow asks only if the
    // permission is not already granted.
    return Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
        PackageManager.PERMISSION_GRANTED
}

/** Marks the notification request as made before launching it, so it is never repeated. */
private fun requestNotificationPermission(context: Context) {
    // This only records the flag; the system dialog is launched by beginPermissionFlow right
    // after.
    context.getSharedPreferences("notification_permission", Context.MODE_PRIVATE).edit()
        .putBoolean("post_notifications_requested", true)
        .apply()
}

/**
 * Any failure to start the view activity, such as no app to handle the URL, is swallowed, and the
 * banner stays.
 */
private fun openUrl(context: Context, url: String) {
    runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}

/**
 * Walks baseContext links until it reaches an Activity. tailrec turns the recursion into a loop.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
