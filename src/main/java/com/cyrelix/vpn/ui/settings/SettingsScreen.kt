package com.cyrelix.vpn.ui.settings

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.AdblockLevel
import com.cyrelix.vpn.infrastructure.updates.UpdateCheckOutcome
import com.cyrelix.vpn.localization.AppLocaleManager
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.adaptive.limitWidthOnWideScreen
import com.cyrelix.vpn.ui.billing.BillingScreen

@Composable
fun SettingsScreen(
    container: AppContainer,
    layoutInfo: CyreLixAdaptiveInfo = CyreLixAdaptiveInfo.compact,
    onBack: () -> Unit,
    onLogout: () -> Unit,
    onDeleteAccount: () -> Unit = {},
    onSupport: () -> Unit = {},
    onOpenBilling: () -> Unit = {},
    showBottomNavigationPadding: Boolean = true,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()

    var planName by remember { mutableStateOf<String?>(null) }
    var planEndDate by remember { mutableStateOf<String?>(null) }
    var username by remember { mutableStateOf<String?>(null) }
    var email by remember { mutableStateOf<String?>(null) }
    var phoneE164 by remember { mutableStateOf<String?>(null) }
    var hasActiveSubscription by remember { mutableStateOf(true) }
    var settingsScreenMode by remember { mutableStateOf(SettingsScreenMode.Main) }
    val updateCheckInProgress = remember { mutableStateOf(false) }
    val availableUpdate = remember { mutableStateOf<UpdateCheckOutcome.UpdateAvailable?>(null) }
    val diagnosticsInProgress = remember { mutableStateOf(false) }
    val diagnosticsMessage = remember { mutableStateOf<String?>(null) }
    val diagnosticsError = remember { mutableStateOf<String?>(null) }

    val savedEmail by container.accountStore.lastEmail.collectAsState(initial = null)
    val savedPhone by container.accountStore.lastPhoneE164.collectAsState(initial = null)
    // This is kept as a State object rather than delegated with by, so logout is handed the State
    // itself instead of a value captured at composition.
    val connectionState = container.vpnConnectionManager.connectionState
        .collectAsState(initial = VpnConnectionState.Idle)
    val currentAdblockLevel by container.adblockStore.adblockLevel
        .collectAsState(initial = AdblockLevel.DEFAULT)
    val stableConnectionEnabled by container.stableConnectionStore.stableConnectionEnabled
        .collectAsState(initial = true)
    val sessionRotationEnabled by container.sessionRotationStore.sessionRotationEnabled
        .collectAsState(initial = false)
    val currentLanguageTag by container.languageStore.languageTag
        .collectAsState(initial = AppLocaleManager.defaultLanguageTag())
    // The stored tag is normalized so the language picker compares against the same form it sets.
    val normalizedCurrentLanguageTag = AppLocaleManager.normalizeLanguageTag(currentLanguageTag)

    // Loads the subscription and the phone number, falling back to the last saved values.
    LaunchedEffect(Unit) {
        try {
            val info = container.getSubscriptionUseCase.execute()
            planName = info.planName ?: info.planType
            planEndDate = info.endDate
            username = info.username?.takeIf { it.isNotBlank() }
            email = info.email?.takeIf { it.isNotBlank() }
                ?: savedEmail?.takeIf { it.isNotBlank() }
            // Only a non-blank server email is persisted, so a missing or blank value never
            // overwrites the stored one.
            info.email?.takeIf { it.isNotBlank() }?.let { container.accountStore.setLastEmail(it) }
            // If loading fails, this stays at its initial true, so the plan label falls back to
            // the premium text rather than the inactive one.
            hasActiveSubscription = info.hasActiveSubscription(container.serverTimeProvider.nowDate())
        } catch (e: Exception) {
            email = savedEmail?.takeIf { it.isNotBlank() }
        }
        // This runs in its own try, so the phone lookup runs whether or not the subscription
        // request failed.
        try {
            val phoneMe = container.connectRepository.getPhoneMe()
            phoneE164 = phoneMe.phone_e164?.takeIf { it.isNotBlank() }
                ?: savedPhone?.takeIf { it.isNotBlank() }
            phoneMe.phone_e164?.takeIf { it.isNotBlank() }?.let {
                container.accountStore.setLastPhoneE164(it)
            }
        } catch (e: Exception) {
            phoneE164 = savedPhone?.takeIf { it.isNotBlank() }
        }
    }

    // Back is intercepted only inside the sub-screens, and Main leaves it to the caller. The Main
    // branch below only makes the when exhaustive; Billing steps back to Account, not to Main.
    BackHandler(enabled = settingsScreenMode != SettingsScreenMode.Main) {
        settingsScreenMode = when (settingsScreenMode) {
            SettingsScreenMode.Main -> SettingsScreenMode.Main
            SettingsScreenMode.Account -> SettingsScreenMode.Main
            SettingsScreenMode.Billing -> SettingsScreenMode.Account
        }
    }

    // An empty or blank value from the server is treated as absent, so the saved value is shown
    // instead.
    val displayEmail = email?.takeIf { it.isNotBlank() } ?: savedEmail?.takeIf { it.isNotBlank() }
    val displayPhoneE164 = phoneE164?.takeIf { it.isNotBlank() } ?: savedPhone?.takeIf { it.isNotBlank() }
    val displayUsername = username?.takeIf { it.isNotBlank() }
    val displayPlanName = planName?.takeIf { it.isNotBlank() }
        ?: if (hasActiveSubscription) {
            stringResource(R.string.premium)
        } else {
            stringResource(R.string.subscription_inactive)
        }

    // Content grows on large wide screens, capped at 1.45x and 1080dp.
    val density2 = density.density
    // Despite the name, this is in pixels: the shorter screen side in dp multiplied by the display
    // density. For example, 600dp at density 2.625 gives 1575.
    val shortestDp = minOf(configuration.screenWidthDp, configuration.screenHeightDp) * density2
    // Scaling applies only to wide layouts whose shorter side reaches 1200 px. The 1575 example
    // gives a scale of 1575 / 1200 ≈ 1.31, and anything from 1740 up is held at 1.45.
    val contentScale = if (layoutInfo.isWideLayout && shortestDp >= 1200f) {
        (shortestDp / 1200f).coerceIn(1f, 1.45f)
    } else {
        1f
    }
    // At the 1.45 maximum, 760dp becomes 1102dp, so the 1080dp cap is what limits the widest
    // screens.
    val maxContentWidth = if (layoutInfo.isWideLayout) (760.dp * contentScale).coerceAtMost(1080.dp) else 760.dp

    val onCheckForUpdates = {
        checkForUpdates(scope, updateCheckInProgress, container, context, availableUpdate)
    }
    val onRunDiagnostics = {
        runDiagnostics(scope, diagnosticsInProgress, context, container, diagnosticsMessage, diagnosticsError)
    }

    // The dialog is captured in a local so the lambdas below work with a non-null snapshot even
    // after the state is cleared.
    val availableUpdateValue = availableUpdate.value
    if (availableUpdateValue != null) {
        AlertDialog(
            onDismissRequest = { availableUpdate.value = null },
            confirmButton = {
                TextButton(
                    onClick = { openAvailableUpdate(availableUpdate, context, availableUpdateValue) },
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { availableUpdate.value = null },
                ) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(stringResource(R.string.update_available_notification_title))
            },
            text = {
                Text(
                    stringResource(R.string.update_available_notification_text, availableUpdateValue.version),
                    style = settingsP3TextStyle,
                )
            },
        )
    }

    // Billing replaces the whole screen and returns early. The update dialog above is composed
    // first, so it can still appear over billing.
    if (settingsScreenMode == SettingsScreenMode.Billing) {
        BillingScreen(container, layoutInfo) { settingsScreenMode = SettingsScreenMode.Account }
        return
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // Order matters here. Status-bar and navigation insets come before verticalScroll, so they
        // stay fixed, and the padding after it scrolls with the content.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .limitWidthOnWideScreen(layoutInfo, maxContentWidth)
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .then(if (showBottomNavigationPadding) Modifier.navigationBarsPadding() else Modifier)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = screenHorizontalPadding * contentScale)
                .padding(top = 14.dp * contentScale, bottom = 22.dp * contentScale),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (settingsScreenMode == SettingsScreenMode.Account) {
                AccountSettingsContent(
                    planName = displayPlanName,
                    planEndDate = planEndDate,
                    username = displayUsername,
                    email = displayEmail,
                    phoneE164 = displayPhoneE164,
                    onOpenBilling = {
                        settingsScreenMode = SettingsScreenMode.Billing
                    },
                    onDeleteAccount = {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(context.getString(R.string.account_deletion_url)),
                            ),
                        )
                    },
                    contentScale = contentScale,
                )
            } else {
                // The arguments are positional, so this order must match the parameter order of
                // MainSettingsContent. The adblock toggle reads as on for every level except Off.
                MainSettingsContent(
                    showBottomNavigationPadding,
                    displayPlanName,
                    currentAdblockLevel != AdblockLevel.Off,
                    stableConnectionEnabled,
                    sessionRotationEnabled,
                    diagnosticsInProgress.value,
                    diagnosticsMessage.value,
                    diagnosticsError.value,
                    normalizedCurrentLanguageTag,
                    onBack,
                    { settingsScreenMode = SettingsScreenMode.Account },
                    { languageTag -> changeLanguage(scope, container, context, languageTag) },
                    { enabled -> setAdblockEnabled(scope, container, enabled) },
                    { enabled -> setStableConnectionEnabled(scope, container, enabled) },
                    { enabled -> setSessionRotationEnabled(scope, container, enabled) },
                    onRunDiagnostics,
                    onSupport,
                    onDeleteAccount,
                    updateCheckInProgress.value,
                    onCheckForUpdates,
                    { onOpenBilling() },
                    !hasActiveSubscription,
                    { logout(scope, container, onLogout, connectionState) },
                    contentScale,
                )
            }
        }
    }

}

private val screenHorizontalPadding = 16.dp
private val sectionSpacing = 14.dp
private val cardShape = RoundedCornerShape(28.dp)

private val mutedActionColor = androidx.compose.ui.graphics.Color(0xFF646464)
private val settingsSurfaceColor = androidx.compose.ui.graphics.Color(0xFF16171B)
private val settingsMutedColor = androidx.compose.ui.graphics.Color(0xFF646464)
private val settingsAccentColor = androidx.compose.ui.graphics.Color(0xFFC8FA43)
private val settingsDangerColor = androidx.compose.ui.graphics.Color(0xFFEF0B4F)

private val settingsH2TextStyle = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontWeight = FontWeight.Medium,
    fontSize = 64.sp,
    lineHeight = 64.sp,
)

internal val settingsP1TextStyle = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    lineHeight = 19.2.sp,
)

private val settingsP3TextStyle = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontWeight = FontWeight.Normal,
    fontSize = 12.sp,
    lineHeight = 14.4.sp,
)
