/*
 * Draws the app's settings screen in three modes, Main, Account and Billing, held in one local
 * state value. Account and subscription details are loaded once from the container. Store flows
 * and outcomes written by helper functions (update check, diagnostics) feed the screen as Compose
 * state. Billing replaces the whole layout, while Main and Account share one scrolling column
 * whose width and sizes follow a single scale factor. That factor is passed to every row, card and
 * button below, which multiply their padding, corner radius and text styles by it.
 */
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
import com.cyrelix.vpn.BuildConfig
import com.cyrelix.vpn.R
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.AdblockLevel
import com.cyrelix.vpn.infrastructure.updates.UpdateCheckOutcome
import com.cyrelix.vpn.localization.AppLocaleManager
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.adaptive.limitWidthOnWideScreen
import com.cyrelix.vpn.ui.billing.BillingScreen
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import com.cyrelix.vpn.ui.common.performCyreLixTick
import androidx.compose.ui.unit.isUnspecified
import com.cyrelix.vpn.ui.common.AssetSvgImage
import com.cyrelix.vpn.ui.common.LanguagePicker
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.graphics.graphicsLayer
import com.cyrelix.vpn.ui.theme.CyreLixButtonTokens
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.OutlinedButton
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton

/**
 * Entry composable for settings. Mode changes happen only through the local settingsScreenMode
 * value. Back goes Billing to Account to Main, and the external onBack is only reached from the
 * Main header. The first argument to MainSettingsContent is showBottomNavigationPadding, so the
 * back-arrow header appears only when that flag is true; otherwise a plain headline is drawn.
 */
@Composable
fun SettingsScreen(
    container: AppContainer,
    adaptiveInfo: CyreLixAdaptiveInfo = CyreLixAdaptiveInfo.compact,
    onBack: () -> Unit,
    onSessionExpired: () -> Unit,
    onOpenAbout: () -> Unit = {},
    onOpenAppRouting: () -> Unit = {},
    onOpenBilling: () -> Unit = {},
    showBottomNavigationPadding: Boolean = true,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()

    // Filled by the load effect below; null means not loaded yet or not known, and the display
    // values further down fall back to saved or localized text.
    var planName by remember { mutableStateOf<String?>(null) }
    var planEndDate by remember { mutableStateOf<String?>(null) }
    var username by remember { mutableStateOf<String?>(null) }
    var email by remember { mutableStateOf<String?>(null) }
    var phoneE164 by remember { mutableStateOf<String?>(null) }
    // Starts true, so before the load finishes, or if it fails, the plan label reads as premium
    // and the pricing row stays hidden.
    var hasActiveSubscription by remember { mutableStateOf(true) }
    var settingsScreenMode by remember { mutableStateOf(SettingsScreenMode.Main) }
    // These stay MutableState objects instead of delegated vars because they are handed to
    // checkForUpdates and runDiagnostics, which write their results into them.
    val updateCheckInProgress = remember { mutableStateOf(false) }
    val availableUpdate = remember { mutableStateOf<UpdateCheckOutcome.UpdateAvailable?>(null) }
    val diagnosticsInProgress = remember { mutableStateOf(false) }
    val diagnosticsMessage = remember { mutableStateOf<String?>(null) }
    val diagnosticsError = remember { mutableStateOf<String?>(null) }

    // Null until the account store's first emission arrives.
    val savedEmail by container.accountStore.lastEmail.collectAsState(initial = null)
    val savedPhone by container.accountStore.lastPhoneE164.collectAsState(initial = null)
    // Kept as a State object rather than read through a delegate, so logout receives the live
    // holder and can read the current connection state when it runs.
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
    // The stored tag is normalized before it reaches the language picker, so variant forms of the
    // same tag select the same entry.
    val normalizedCurrentLanguageTag = AppLocaleManager.normalizeLanguageTag(currentLanguageTag)

    // Loads the subscription and the phone number, falling back to the last saved values.
    LaunchedEffect(Unit) {
        try {
            val info = container.getSubscriptionUseCase.execute()
            // A missing plan name falls back to the raw plan type.
            planName = info.planName ?: info.planType
            planEndDate = info.endDate
            username = info.username?.takeIf { it.isNotBlank() }
            // The server email wins; savedEmail is read at this moment and may still be null if
            // its flow has not emitted yet.
            email = info.email?.takeIf { it.isNotBlank() }
                ?: savedEmail?.takeIf { it.isNotBlank() }
            // Only a non-blank server email is persisted, so a blank reply never overwrites the
            // stored one.
            info.email?.takeIf { it.isNotBlank() }?.let { container.accountStore.setLastEmail(it) }
            // Activity is judged against server-provided time rather than the device clock.
            hasActiveSubscription = info.hasActiveSubscription(container.serverTimeProvider.nowDate())
        } catch (e: Exception) {
            // On any failure the plan fields stay null and hasActiveSubscription keeps its initial
            // true.
            email = savedEmail?.takeIf { it.isNotBlank() }
        }
        // Phone loading runs in its own try block, so a failed subscription call still lets the
        // phone load.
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

    // Enabled only outside Main, so in Main the system back press goes to whatever handler sits
    // outside this screen.
    BackHandler(enabled = settingsScreenMode != SettingsScreenMode.Main) {
        settingsScreenMode = when (settingsScreenMode) {
            // Unreachable while the handler is disabled in Main; it keeps the when exhaustive.
            SettingsScreenMode.Main -> SettingsScreenMode.Main
            SettingsScreenMode.Account -> SettingsScreenMode.Main
            SettingsScreenMode.Billing -> SettingsScreenMode.Account
        }
    }

    // Recomputed on every recomposition, so a saved value that arrives after the load effect has
    // run still shows up.
    val displayEmail = email?.takeIf { it.isNotBlank() } ?: savedEmail?.takeIf { it.isNotBlank() }
    val displayPhoneE164 = phoneE164?.takeIf { it.isNotBlank() } ?: savedPhone?.takeIf { it.isNotBlank() }
    val displayUsername = username?.takeIf { it.isNotBlank() }
    // Example: a null planName with an inactive subscription shows the subscription_inactive
    // string in the pill.
    val displayPlanName = planName?.takeIf { it.isNotBlank() }
        ?: if (hasActiveSubscription) {
            stringResource(R.string.premium)
        } else {
            stringResource(R.string.subscription_inactive)
        }

    // Content grows on large wide screens, capped at 1.45x and 1080dp.
    val density2 = density.density
    // Example: a 1000 by 1600 dp window at density 2 gives 2000, so contentScale = 2000 / 1200 =
    // 1.67, clamped to 1.45.
    val shortestDp = minOf(configuration.screenWidthDp, configuration.screenHeightDp) * density2
    val contentScale = if (adaptiveInfo.isWideLayout && shortestDp >= 1200f) {
        (shortestDp / 1200f).coerceIn(1f, 1.45f)
    } else {
        1f
    }
    // Continuing that example, 760 dp times 1.45 is 1102 dp, which is capped to 1080 dp. Compact
    // layouts always use 760 dp.
    val maxContentWidth = if (adaptiveInfo.isWideLayout) (760.dp * contentScale).coerceAtMost(1080.dp) else 760.dp

    // Built once per composition and passed down as plain callbacks; the shared state holders
    // carry the results back.
    val onCheckForUpdates = {
        checkForUpdates(scope, updateCheckInProgress, container, context, availableUpdate)
    }
    val onRunDiagnostics = {
        runDiagnostics(scope, diagnosticsInProgress, context, container, diagnosticsMessage, diagnosticsError)
    }

    // Copied to a local so the dialog lambdas see a smart-cast non-null value even if the state is
    // cleared later.
    val availableUpdateValue = availableUpdate.value
    // Shown whenever an update outcome is stored; both dismiss paths clear it, which closes the
    // dialog.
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

    // Billing takes over the whole screen and the return skips the settings layout. The update
    // dialog above is still composed in this mode. Billing's own back action leads to Account.
    if (settingsScreenMode == SettingsScreenMode.Billing) {
        BillingScreen(container, adaptiveInfo) { settingsScreenMode = SettingsScreenMode.Account }
        return
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // Order matters: the width limit and insets apply before verticalScroll, and the padding
        // after it, so the padding scrolls with the content instead of staying fixed.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .limitWidthOnWideScreen(adaptiveInfo, maxContentWidth)
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .then(if (showBottomNavigationPadding) Modifier.navigationBarsPadding() else Modifier)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = screenHorizontalPadding * contentScale)
                .padding(top = 14.dp * contentScale, bottom = 22.dp * contentScale),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Account mode shows the display values worked out above; planEndDate is passed raw
            // and formatted inside.
            if (settingsScreenMode == SettingsScreenMode.Account) {
                AccountSettingsContent(
                    plan = displayPlanName,
                    renewedRaw = planEndDate,
                    username = displayUsername,
                    email = displayEmail,
                    phone = displayPhoneE164,
                    onManage = {
                        settingsScreenMode = SettingsScreenMode.Billing
                    },
                    onDelete = {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(context.getString(R.string.account_deletion_url)),
                            ),
                        )
                    },
                    scale = contentScale,
                )
            } else {
                // The arguments are positional and must keep the parameter order of
                // MainSettingsContent. The plan label fills the parameter named accountEmail,
                // which the summary row shows in its pill.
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
                    onOpenAppRouting,
                    onOpenAbout,
                    updateCheckInProgress.value,
                    onCheckForUpdates,
                    !hasActiveSubscription,
                    { onOpenBilling() },
                    { logout(scope, container, onSessionExpired, connectionState) },
                    contentScale,
                )
            }
        }
    }

}

/**
 * Base sizes that every caller multiplies by its scale factor.
 */
private val screenHorizontalPadding = 16.dp
private val sectionSpacing = 14.dp
private val cardShape = RoundedCornerShape(28.dp)

private val mutedActionColor = androidx.compose.ui.graphics.Color(0xFF646464)
private val settingsSurfaceColor = androidx.compose.ui.graphics.Color(0xFF16171B)
private val settingsMutedColor = androidx.compose.ui.graphics.Color(0xFF646464)
private val settingsAccentColor = androidx.compose.ui.graphics.Color(0xFFC8FA43)
private val settingsDangerColor = androidx.compose.ui.graphics.Color(0xFFEF0B4F)

/**
 * Headline style; with scale 1.45 its 64 sp size and line height both become 92.8 sp.
 */
private val settingsH2TextStyle = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontWeight = FontWeight.Medium,
    fontSize = 64.sp,
    lineHeight = 64.sp,
)

/**
 * Internal, so other code in this module can use the same body text styles.
 */
internal val settingsP1TextStyle = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    lineHeight = 19.2.sp,
)

internal val settingsP3TextStyle = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontWeight = FontWeight.Normal,
    fontSize = 12.sp,
    lineHeight = 14.4.sp,
)

/**
 * Main mode body: the header, the account and language rows, then the connection, app and more
 * sections, and finally logout. Cards and the gaps between sections all follow scale.
 */
@Composable
private fun MainSettingsContent(
    showBack: Boolean,
    accountEmail: String,
    adblockEnabled: Boolean,
    stableConnectionEnabled: Boolean,
    sessionRotationEnabled: Boolean,
    dpiCheckRunning: Boolean,
    dpiResultText: String?,
    dpiDetailText: String?,
    languageCode: String,
    onBack: () -> Unit,
    onAccountClick: () -> Unit,
    onLanguageChange: (String) -> Unit,
    onAdblockToggle: (Boolean) -> Unit,
    onStableConnectionToggle: (Boolean) -> Unit,
    onSessionRotationToggle: (Boolean) -> Unit,
    onRunDpiCheck: () -> Unit,
    onAppRouting: () -> Unit,
    onAbout: () -> Unit,
    isCheckingUpdates: Boolean,
    onCheckForUpdates: () -> Unit,
    subscriptionInactive: Boolean,
    onOpenPricing: () -> Unit,
    onLogout: () -> Unit,
    scale: Float = 1f
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(sectionSpacing * scale),
        horizontalAlignment = Alignment.Start
    ) {
        if (showBack) {
            SettingsHeader(stringResource(R.string.settings), onBack, scale)
        } else {
            SettingsHeadline(stringResource(R.string.settings), scale = scale)
        }
        // The summary row shows the plan label it receives, whatever the parameter is called.
        AccountSummaryRow(accountEmail, onAccountClick, scale)
        LanguageSettingsRow(languageCode, onLanguageChange, scale)
        SettingsSectionLabel(stringResource(R.string.connection), scale)
        SettingsRoundedCard(scale = scale) {
            CompactToggleRow(stringResource(R.string.adblock), stringResource(R.string.adblock_summary), adblockEnabled, onAdblockToggle, scale)
            CompactToggleRow(stringResource(R.string.stable_connection), stringResource(R.string.stable_connection_summary), stableConnectionEnabled, onStableConnectionToggle, scale)
            CompactToggleRow(stringResource(R.string.session_rotation), stringResource(R.string.session_rotation_summary), sessionRotationEnabled, onSessionRotationToggle, scale)
            // The diagnostics action reuses the update button style and is disabled while a run is
            // in progress, so a second tap cannot start it twice.
            UpdateCheckButton(
                label = if (dpiCheckRunning) stringResource(R.string.dpi_check_running) else stringResource(R.string.run_dpi_check),
                enabled = !dpiCheckRunning,
                onClick = onRunDpiCheck,
                modifier = Modifier.padding(start = 0.dp, top = 9.dp * scale, end = 0.dp, bottom = 8.dp * scale),
                scale = scale
            )
            // Result and detail text render only when non-blank; the detail is cut at eight lines.
            dpiResultText?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = settingsMutedColor,
                    style = settingsP3TextStyle.scaled(scale),
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 6.dp * scale)
                )
            }
            dpiDetailText?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = settingsMutedColor,
                    style = settingsP3TextStyle.scaled(scale),
                    maxLines = 8,
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp * scale)
                )
            }
        }
        SettingsSectionLabel(stringResource(R.string.app_settings), scale)
        PlaceholderSettingsCard(height = 156.dp * scale, scale = scale)
        SettingsSectionLabel(stringResource(R.string.more), scale)
        SettingsRoundedCard(scale = scale) {
            CompactActionRow(stringResource(R.string.app_routing), stringResource(R.string.app_routing_settings_summary), onAppRouting, scale)
            // The build's version name is filled into the about_version format string.
            CompactActionRow(stringResource(R.string.about), stringResource(R.string.about_version, BuildConfig.VERSION_NAME), onAbout, scale)
            // Disabled while a check runs; its label switches to the checking text at the same
            // time.
            UpdateCheckButton(
                label = if (isCheckingUpdates) stringResource(R.string.update_checking) else stringResource(R.string.check_for_updates),
                enabled = !isCheckingUpdates,
                onClick = onCheckForUpdates,
                modifier = Modifier.padding(start = 0.dp, top = 9.dp * scale, end = 0.dp, bottom = 8.dp * scale),
                scale = scale
            )
            if (subscriptionInactive) {
                CompactActionRow(stringResource(R.string.open_pricing), stringResource(R.string.subscription_inactive), onOpenPricing, scale)
            }
        }
        // Logout sits outside the cards, at the bottom of the column.
        LogoutButton(onLogout, scale)
    }
}

/**
 * Account mode body: a greeting, the subscription row that opens Billing, personal details,
 * security, the other sections and the delete button.
 */
@Composable
private fun AccountSettingsContent(
    plan: String,
    renewedRaw: String?,
    username: String?,
    email: String?,
    phone: String?,
    onManage: () -> Unit,
    onDelete: () -> Unit,
    scale: Float = 1f
) {
    // Toggle state is kept only for the lifetime of this composition.
    var biometricsEnabled by remember { mutableStateOf(false) }
    // The greeting uses the name as given, while the detail row uses the handle form.
    val rawUsername = username ?: stringResource(R.string.username_unavailable)
    // Example: "  alice " becomes "@alice"; a null username shows the unavailable text in both
    // places.
    val handle = username?.let(::formatUsernameHandle) ?: stringResource(R.string.username_unavailable)

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(sectionSpacing * scale)) {
        SettingsHeadline(text = stringResource(R.string.account_hello_user, rawUsername), scale = scale)
        // An unparsable or missing end date reaches SubscriptionRow as null.
        SubscriptionRow(tariffName = plan, expiresAt = formatSubscriptionDate(renewedRaw), onClick = onManage, textScale = scale)
        SettingsSectionLabel(text = stringResource(R.string.personal), scale = scale)
        SettingsRoundedCard(scale = scale) {
            AccountDetailRow(title = handle, subtitle = stringResource(R.string.edit), iconRes = R.drawable.ic_user_login, scale = scale)
            // A missing email or phone shows a generic label in place of the value.
            AccountDetailRow(title = email ?: stringResource(R.string.account_no_contact), subtitle = stringResource(R.string.unlink), iconAsset = "Mail.svg", scale = scale)
            AccountDetailRow(title = phone ?: stringResource(R.string.phone), subtitle = stringResource(R.string.unlink), iconAsset = "Call.svg", scale = scale)
        }
        SettingsSectionLabel(text = stringResource(R.string.security), scale = scale)
        SettingsRoundedCard(scale = scale) {
            CompactToggleRow(
                title = stringResource(R.string.app_lock_biometrics),
                supporting = null,
                checked = biometricsEnabled,
                onCheckedChange = { biometricsEnabled = it },
                scale = scale
            )
        }
        SettingsSectionLabel(text = stringResource(R.string.app_settings), scale = scale)
        PlaceholderSettingsCard(height = 156.dp * scale, scale = scale)
        SettingsSectionLabel(text = stringResource(R.string.section), scale = scale)
        PlaceholderSettingsCard(height = 156.dp * scale, scale = scale)
        SettingsSectionLabel(text = stringResource(R.string.danger_zone), scale = scale)
        DeleteAccountButton(onClick = onDelete, scale = scale)
    }
}

@Composable
private fun SettingsHeadline(text: String, modifier: Modifier = Modifier, scale: Float = 1f) {
    val headlineStyle = settingsH2TextStyle.scaled(scale)
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 2.dp * scale),
        color = MaterialTheme.colorScheme.onSurface,
        style = headlineStyle
    )
}

@Composable
private fun SettingsSectionLabel(text: String, scale: Float = 1f) {
    val sectionStyle = settingsP3TextStyle.scaled(scale)
    Text(
        text = text,
        modifier = Modifier.padding(start = 12.dp * scale, top = 2.dp * scale),
        color = settingsMutedColor,
        style = sectionStyle
    )
}

// --- Private helpers ---

/**
 * scale sets corner radius and padding together, so scale = 0.5 gives a 14.dp corner with 8.dp by 6.dp
 * padding.
 */
@Composable
private fun SettingsRoundedCard(
    modifier: Modifier = Modifier,
    scale: Float = 1f,
    content: @Composable ColumnScope.() -> Unit,
) {
    // No tonal or shadow elevation, so the card's flat surface color is exactly what is drawn.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp * scale),
        color = settingsSurfaceColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp * scale, vertical = 12.dp * scale)) {
            content()
        }
    }
}

@Composable
private fun AccountSummaryRow(status: String, onClick: () -> Unit, f: Float = 1f) {
    val haptic = LocalHapticFeedback.current
    Surface(
        onClick = {
            performCyreLixTick(haptic)
            onClick()
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp * f),
        color = settingsSurfaceColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp * f, vertical = 14.dp * f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp * f),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_user_login),
                contentDescription = null,
                modifier = Modifier.size(18.dp * f),
            )
            Text(
                text = stringResource(R.string.account),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = settingsP1TextStyle.scaled(f),
            )
            PremiumPill(status, f)
        }
    }
}

@Composable
private fun LanguageSettingsRow(
    currentLanguageName: String,
    onLanguageSelect: (String) -> Unit,
    textScale: Float = 1f,
) {
    SettingsRoundedCard(scale = textScale) {
        LanguagePicker(
            currentLanguageName,
            onLanguageSelect,
            Modifier.fillMaxWidth(),
            true,
            textScale,
        )
    }
}

@Composable
private fun SubscriptionRow(
    tariffName: String,
    expiresAt: String?,
    onClick: () -> Unit,
    textScale: Float = 1f,
) {
    val haptic = LocalHapticFeedback.current
    Surface(
        onClick = remember(haptic, onClick) {
            {
                haptic.performCyreLixTick()
                onClick()
            }
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp * textScale),
        color = settingsSurfaceColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp * textScale,
                vertical = 12.dp * textScale,
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp * textScale),
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.subscription),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = settingsP1TextStyle.scaled(textScale),
                )
                Text(
                    text = stringResource(R.string.expires_at, expiresAt ?: "12.04.2026"),
                    color = settingsMutedColor,
                    style = settingsP3TextStyle.scaled(textScale),
                )
            }
            PremiumPill(text = tariffName, scale = textScale)
            AssetSvgImage(
                assetPath = "Right.svg",
                contentDescription = null,
                modifier = Modifier.size(16.dp * textScale),
            )
        }
    }
}

/**
 * Multiplies font size and line height by the factor and keeps every other style property.
 * Unspecified sizes are passed through rather than multiplied. Example: body text at 1.45 gives
 * 23.2 sp size and 27.84 sp line height.
 */
internal fun TextStyle.scaled(textScale: Float): TextStyle =
    copy(
        fontSize = if (fontSize.isUnspecified) fontSize else fontSize * textScale,
        lineHeight = if (lineHeight.isUnspecified) lineHeight else lineHeight * textScale,
    )

@Composable
private fun PremiumPill(text: String, scale: Float = 1f) {
    Surface(
        shape = CyreLixButtonTokens.pillShape,
        color = settingsAccentColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = (18 * scale).dp, vertical = (9 * scale).dp),
            style = settingsP3TextStyle.scaled(scale),
            color = Color.Black,
        )
    }
}

@Composable
private fun CompactToggleRow(
    title: String,
    supporting: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    scale: Float = 1f,
) {
    val haptic = LocalHapticFeedback.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = (7 * scale).dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy((12 * scale).dp),
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = settingsP1TextStyle.scaled(scale),
                color = MaterialTheme.colorScheme.onSurface,
            )
            // Null or blank supporting text is dropped entirely, so the row shrinks to the title
            // alone.
            if (!supporting.isNullOrBlank()) {
                Text(
                    text = supporting,
                    style = settingsP3TextStyle.scaled(scale),
                    color = settingsMutedColor,
                    maxLines = 2,
                )
            }
        }
        Switch(
            checked = checked,
            onCheckedChange = {
                haptic.performCyreLixTick()
                onCheckedChange(it)
            },
            // The switch is drawn smaller than its default size, following the row scale.
            modifier = Modifier.graphicsLayer {
                // Example: at scale 1.45 the switch is drawn at 1.131 times its default size.
                // graphicsLayer changes only the drawing, so the layout space it takes stays the
                // default.
                scaleX = scale * 0.78f
                scaleY = scale * 0.78f
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.Black,
                checkedTrackColor = settingsAccentColor,
                checkedBorderColor = settingsAccentColor,
                uncheckedThumbColor = Color(0xFF7A7A7A),
                uncheckedTrackColor = Color(0xFF3B3C40),
                uncheckedBorderColor = Color(0xFF3B3C40),
            ),
        )
    }
}

private val settingsOpenSans = FontFamily(
    Font(R.font.open_sans, FontWeight.Normal),
    Font(R.font.open_sans, FontWeight.Medium),
    Font(R.font.open_sans, FontWeight.SemiBold),
    Font(R.font.open_sans, FontWeight.Bold)
)
@Composable
private fun CompactActionRow(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    scale: Float = 1f
) {
    val hapticFeedback = LocalHapticFeedback.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                performCyreLixTick(hapticFeedback)
                onClick()
            }
            .padding(vertical = 9.dp * scale),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp * scale)
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = MaterialTheme.colorScheme.onSurface, style = settingsP1TextStyle.scaled(scale))
            Text(text = subtitle, color = settingsMutedColor, maxLines = 2, style = settingsP3TextStyle.scaled(scale))
        }
        AssetSvgImage(
            assetPath = "Right.svg",
            contentDescription = null,
            modifier = Modifier.size(16.dp * scale)
        )
    }
}

@Composable
private fun UpdateCheckButton(
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    scale: Float = 1f
) {
    val hapticFeedback = LocalHapticFeedback.current
    Button(
        onClick = {
            performCyreLixTick(hapticFeedback)
            onClick()
        },
        modifier = modifier
            .fillMaxWidth()
            .height(62.dp * scale),
        enabled = enabled,
        shape = CyreLixButtonTokens.pillShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = settingsAccentColor,
            contentColor = Color.Black,
            disabledContainerColor = settingsAccentColor.copy(alpha = 0.72f),
            disabledContentColor = Color.Black.copy(alpha = 0.72f)
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp
        )
    ) {
        Text(text = label, style = settingsP1TextStyle.scaled(scale))
    }
}

@Composable
private fun LogoutButton(
    onClick: () -> Unit,
    scale: Float = 1f,
) {
    OutlinedButton(
        onClick = onClick,
        modifier =
            Modifier
                .fillMaxWidth()
                .height(62.dp * scale),
        shape = CyreLixButtonTokens.pillShape,
        border = BorderStroke(0.dp, Color.Transparent),
        colors =
            ButtonDefaults.outlinedButtonColors(
                containerColor = settingsSurfaceColor,
                contentColor = Color.White,
                disabledContentColor = mutedActionColor.copy(alpha = 0.55f),
            ),
    ) {
        Text(
            text = stringResource(R.string.logout),
            style = settingsP1TextStyle.scaled(scale),
        )
    }
}

@Composable
private fun DeleteAccountButton(
    onClick: () -> Unit,
    scale: Float = 1f,
) {
    Button(
        onClick = onClick,
        modifier =
            Modifier
                .fillMaxWidth()
                .height(62.dp * scale),
        shape = CyreLixButtonTokens.pillShape,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = settingsDangerColor,
                contentColor = Color.White,
            ),
        elevation =
            ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
            ),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp * scale),
        ) {
            AssetSvgImage(
                assetPath = "Trash can.svg",
                contentDescription = null,
                modifier = Modifier.size(20.dp * scale),
            )
            Text(
                text = stringResource(R.string.account_deletion),
                style = settingsP1TextStyle.scaled(scale),
            )
        }
    }
}

// Converts a UTC timestamp like "2024-01-31T12:00:00" to "31.01.2024"; null when missing or unparsable.
private fun formatSubscriptionDate(raw: String?): String? =
    if (raw.isNullOrBlank()) {
        null
    } else {
        // Any exception thrown while parsing becomes null through getOrNull.
        runCatching {
            val parser =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).apply {
                    // The input is read as UTC. The output formatter uses the device's default
                    // zone, so the printed day is the local day of that instant.
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            // runCatching is inline, so this return exits formatSubscriptionDate itself with null.
            val date = parser.parse(raw) ?: return null
            SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(date)
        }.getOrNull()
    }

private fun formatUsernameHandle(username: String): String = username.trim().let { if (it.startsWith("@")) it else "@$it" }

@Composable
private fun SettingsHeader(title: String, onBack: () -> Unit, scale: Float = 1f) {
    val haptic = LocalHapticFeedback.current
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(14.dp * scale), verticalAlignment = Alignment.CenterVertically) {
        Surface(modifier = Modifier.size(40.dp * scale), shape = CircleShape, color = MaterialTheme.colorScheme.surfaceVariant) {
            IconButton(onClick = onBack) { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = MaterialTheme.colorScheme.onSurface, modifier = Modifier.size(20.dp)) }
        }
        Text(title, color = MaterialTheme.colorScheme.onSurface, style = scaled(settingsH2TextStyle, scale))
    }
}
