package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrelix.vpn.R

private val sectionSpacing = 14.dp
private val settingsMutedColor = Color(0xFF646464)
/**
 * Trim.LastLineBottom drops the extra line-height space under the last line, so the gap below a
 * label comes only from the column spacing. Alignment.Top keeps the glyphs at the top of each line
 * box.
 */
private val settingsH2TextStyle = TextStyle(fontFamily = sfProDisplay, fontSize = 23.sp, lineHeight = 29.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Top, LineHeightStyle.Trim.LastLineBottom))
private val settingsP3TextStyle = TextStyle(fontFamily = sfProRounded, fontSize = 13.5.sp, lineHeight = 18.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Top, LineHeightStyle.Trim.LastLineBottom))
@Composable
private fun AccountSettingsContent(
    plan: String,
    renewedRaw: String,
    username: String?,
    email: String?,
    phone: String?,
    onManage: () -> Unit,
    onDelete: () -> Unit,
    scale: Float = 1f
) {
    // Toggle state is kept only for the lifetime of this composition.
    var biometricsEnabled by remember { mutableStateOf(false) }
    // The greeting uses the unformatted name, while the detail row below shows the formatted
    // handle.
    val rawUsername = username ?: stringResource(R.string.username_unavailable)
    // Only a real username goes through formatUsernameHandle. The unavailable fallback is shown
    // as-is, so it never gets handle formatting.
    val handle = username?.let(::formatUsernameHandle) ?: stringResource(R.string.username_unavailable)

    // Every gap is multiplied by scale. For example, 14.dp at scale 1.5 gives 21.dp between
    // sections.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(sectionSpacing * scale)) {
        SettingsHeadline(text = stringResource(R.string.account_hello_user, rawUsername), scale = scale)
        SubscriptionRow(title = plan, subtitle = formatSubscriptionDate(renewedRaw), onClick = onManage, scale = scale)
        SettingsSectionLabel(text = stringResource(R.string.personal), scale = scale)
        SettingsRoundedCard(scale = scale) {
            AccountDetailRow(title = handle, action = stringResource(R.string.edit), iconRes = R.drawable.ic_user_login, scale = scale)
            // A missing email and a missing phone fall back to different strings. A null phone
            // shows the generic phone label rather than the no-contact text.
            AccountDetailRow(title = email ?: stringResource(R.string.account_no_contact), action = stringResource(R.string.unlink), svgName = "Mail.svg", scale = scale)
            AccountDetailRow(title = phone ?: stringResource(R.string.phone), action = stringResource(R.string.unlink), svgName = "Call.svg", scale = scale)
        }
        SettingsSectionLabel(text = stringResource(R.string.security), scale = scale)
        SettingsRoundedCard(scale = scale) {
            CompactToggleRow(
                title = stringResource(R.string.app_lock_biometrics),
                subtitle = null,
                checked = biometricsEnabled,
                onCheckedChange = { biometricsEnabled = it },
                scale = scale
            )
        }
        SettingsSectionLabel(text = stringResource(R.string.app_settings), scale = scale)
        // The fixed height is multiplied by scale as well. At scale 0.5 the card is 78.dp.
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
