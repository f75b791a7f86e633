package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cyrelix.vpn.R

private val sectionSpacing = 14.dp

private val settingsMutedColor = Color(0xFF646464)

private val settingsP3TextStyle: TextStyle = p3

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
    // Every dp size here is multiplied by scale, so at scale 1.5 the 14dp gap between sections
    // becomes 21dp.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(sectionSpacing * scale),
        horizontalAlignment = Alignment.Start
    ) {
        // onBack is reachable only through the header, so it is never called when showBack is
        // false.
        if (showBack) {
            SettingsHeader(stringResource(R.string.settings), onBack, scale)
        } else {
            SettingsHeadline(stringResource(R.string.settings), scale = scale)
        }
        AccountSummaryRow(accountEmail, onAccountClick, scale)
        LanguageSettingsRow(languageCode, onLanguageChange, scale)
        SettingsSectionLabel(stringResource(R.string.connection), scale)
        SettingsRoundedCard(scale = scale) {
            CompactToggleRow(stringResource(R.string.adblock), stringResource(R.string.adblock_summary), adblockEnabled, onAdblockToggle, scale)
            CompactToggleRow(stringResource(R.string.stable_connection), stringResource(R.string.stable_connection_summary), stableConnectionEnabled, onStableConnectionToggle, scale)
            CompactToggleRow(stringResource(R.string.session_rotation), stringResource(R.string.session_rotation_summary), sessionRotationEnabled, onSessionRotationToggle, scale)
            // The button is disabled while a check runs, so repeated taps cannot start a second
            // DPI check.
            UpdateCheckButton(
                text = if (dpiCheckRunning) stringResource(R.string.dpi_check_running) else stringResource(R.string.run_dpi_check),
                enabled = !dpiCheckRunning,
                onClick = onRunDpiCheck,
                modifier = Modifier.padding(start = 0.dp, top = 9.dp * scale, end = 0.dp, bottom = 8.dp * scale),
                scale = scale
            )
            // Null or blank text adds no row at all, so the card gets no empty line carrying its
            // bottom padding.
            dpiResultText?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = settingsMutedColor,
                    style = settingsP3TextStyle.scaled(scale),
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 6.dp * scale)
                )
            }
            // Detail text is capped at 8 lines so a long report cannot stretch the card without
            // limit.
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
        // The card height scales too: 156dp at scale 1, 234dp at scale 1.5.
        PlaceholderSettingsCard(height = 156.dp * scale, scale = scale)
        SettingsSectionLabel(stringResource(R.string.more), scale)
        SettingsRoundedCard(scale = scale) {
            CompactActionRow(stringResource(R.string.app_routing), stringResource(R.string.app_routing_settings_summary), onAppRouting, scale)
            // The version is a literal filled into the about_version format string.
            CompactActionRow(stringResource(R.string.about), stringResource(R.string.about_version, "1.0.336"), onAbout, scale)
            // The button is disabled while an update check runs, so only one check is requested at
            // a time.
            UpdateCheckButton(
                text = if (isCheckingUpdates) stringResource(R.string.update_checking) else stringResource(R.string.check_for_updates),
                enabled = !isCheckingUpdates,
                onClick = onCheckForUpdates,
                modifier = Modifier.padding(start = 0.dp, top = 9.dp * scale, end = 0.dp, bottom = 8.dp * scale),
                scale = scale
            )
            // The pricing row is shown only while the subscription is inactive.
            if (subscriptionInactive) {
                CompactActionRow(stringResource(R.string.open_pricing), stringResource(R.string.subscription_inactive), onOpenPricing, scale)
            }
        }
        LogoutButton(onLogout, scale)
    }
}
