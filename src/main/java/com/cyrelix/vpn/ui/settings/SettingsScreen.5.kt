package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import com.cyrelix.vpn.R
import com.cyrelix.vpn.ui.common.AssetSvgImage
import com.cyrelix.vpn.ui.common.LanguagePicker
import com.cyrelix.vpn.ui.common.performCyreLixTick

private val settingsSurfaceColor = Color(0xFF16171B)
private val settingsMutedColor = Color(0xFF646464)
private val settingsP1TextStyle = TextStyle()
private val settingsP3TextStyle = TextStyle()

@Composable
private fun LanguageSettingsRow(
    currentLanguageName: String,
    onLanguageSelect: (String) -> Unit,
    textScale: Float = 1f,
) {
    SettingsRoundedCard(textScale = textScale) {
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
                // The tick fires before onClick, so feedback still plays if onClick navigates
                // away.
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
        // Padding and spacing grow with textScale so larger text keeps its room. At 1.5, padding
        // is 24dp by 18dp.
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp * textScale,
                vertical = 12.dp * textScale,
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp * textScale),
        ) {
            // weight(1f) gives the text column all width left after the pill and arrow, pinning
            // both to the end.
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
            PremiumPill(text = tariffName, textScale = textScale)
            // The arrow is decorative, so its null description keeps it out of accessibility.
            AssetSvgImage(
                assetName = "Right.svg",
                contentDescription = null,
                modifier = Modifier.size(16.dp * textScale),
            )
        }
    }
}

/**
 * Multiplying an unspecified TextUnit throws, so unspecified sizes pass through unchanged. A 14.sp
 * size at scale 1.5 becomes 21.sp.
 */
private fun TextStyle.scaled(textScale: Float): TextStyle =
    copy(
        fontSize = if (fontSize.isUnspecified) fontSize else fontSize * textScale,
        lineHeight = if (lineHeight.isUnspecified) lineHeight else lineHeight * textScale,
    )
