package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.ui.common.AssetSvgImage
import com.cyrelix.vpn.ui.common.performCyreLixTick
import com.cyrelix.vpn.ui.theme.CyreLixButtonTokens

private val settingsMutedColor = Color(0xFF646464)
private val settingsAccentColor = Color(0xFFC8FA43)
/**
 * Every weight points at the same font resource, so how the four weights render depends on that
 * one file.
 */
private val settingsOpenSans = FontFamily(
    Font(R.font.open_sans, FontWeight.Normal),
    Font(R.font.open_sans, FontWeight.Medium),
    Font(R.font.open_sans, FontWeight.SemiBold),
    Font(R.font.open_sans, FontWeight.Bold)
)
internal val settingsP1TextStyle = TextStyle(
    fontFamily = settingsOpenSans,
    fontWeight = FontWeight.SemiBold,
    fontSize = 14.sp,
    lineHeight = 1.24.em
)
private val settingsP3TextStyle = TextStyle(
    fontFamily = settingsOpenSans,
    fontWeight = FontWeight.Normal,
    fontSize = 9.sp,
    lineHeight = (9 * 1.62f).sp
)

/**
 * scale multiplies padding, spacing, icon size and text; with 0.8, vertical padding becomes 7.2dp
 * and the arrow 12.8dp.
 */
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
                // The tick runs before onClick, so feedback is given even if onClick throws.
                performCyreLixTick(hapticFeedback)
                onClick()
            }
            .padding(vertical = 9.dp * scale),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp * scale)
    ) {
        // The text column takes all width left over, keeping the arrow at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = MaterialTheme.colorScheme.onSurface, style = settingsP1TextStyle.scaled(scale))
            // At most two lines, so a long subtitle cannot stretch the row.
            Text(text = subtitle, color = settingsMutedColor, maxLines = 2, style = settingsP3TextStyle.scaled(scale))
        }
        // A null description keeps accessibility services from announcing the arrow; the title
        // carries the meaning.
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
