package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.ui.common.AssetSvgImage
import com.cyrelix.vpn.ui.theme.CyreLixButtonTokens
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

private val mutedActionColor = Color(0xFF646464)
private val settingsSurfaceColor = Color(0xFF16171B)
private val settingsDangerColor = Color(0xFFEF0B4F)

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
        // A ParseException becomes null instead of reaching the UI.
        runCatching {
            val parser =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).apply {
                    // Parsing in UTC treats the input as a UTC instant. The output formatter keeps
                    // the device time zone, so the shown day is that instant's local date.
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            // This return exits formatSubscriptionDate itself, because runCatching is inline.
            // Parsing may stop before the end of the text, so "2024-01-31T12:00:00.123Z" is still
            // accepted.
            val date = parser.parse(raw) ?: return null
            SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(date)
        }.getOrNull()
    }

private fun formatUsernameHandle(username: String): String = username.trim().let { if (it.startsWith("@")) it else "@$it" }
