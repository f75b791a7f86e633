package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cyrelix.vpn.ui.common.performCyreLixTick
import com.cyrelix.vpn.ui.theme.CyreLixButtonTokens

private val settingsMutedColor = Color(0xFF646464)
private val settingsAccentColor = Color(0xFFC8FA43)
/**
 * Both text styles must be assigned before any composable in this file first composes. Reading
 * either one earlier throws UninitializedPropertyAccessException.
 */
internal lateinit var settingsP1TextStyle: TextStyle
private lateinit var settingsP3TextStyle: TextStyle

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
        // weight(1f) gives the text the leftover width, which keeps the Switch at the end.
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
            // A null, empty or whitespace-only value drops the second line entirely. Longer text
            // is cut at two lines.
            if (!supporting.isNullOrBlank()) {
                Text(
                    text = supporting,
                    style = settingsP3TextStyle.scaled(scale),
                    color = settingsMutedColor,
                    maxLines = 2,
                )
            }
        }
        // The haptic tick fires only when the user toggles the switch, before the callback runs.
        // Changing checked from code gives no tick.
        Switch(
            checked = checked,
            onCheckedChange = {
                haptic.performCyreLixTick()
                onCheckedChange(it)
            },
            // The switch is drawn smaller than its default size, following the row scale.
            modifier = Modifier.graphicsLayer {
                // graphicsLayer scales only the drawing, so the Switch still takes its full
                // unscaled size in the Row's layout and spacing. For example, scale 1.2 gives
                // 0.936.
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
