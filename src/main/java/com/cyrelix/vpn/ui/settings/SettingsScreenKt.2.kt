package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.ui.common.AssetSvgImage

private val settingsSurfaceColor = Color(0xFF16171B)
private val settingsMutedColor = Color(0xFF646464)

/**
 * This style is internal, so it is visible across the module, unlike the private P3 style.
 */
internal val settingsP1TextStyle = TextStyle(
    fontFamily = settingsFontFamily,
    fontWeight = FontWeight.W400,
    fontStyle = FontStyle.Normal,
    fontSize = 14.sp,
    lineHeight = 12.sp,
)

private val settingsP3TextStyle = TextStyle(
    fontFamily = settingsFontFamily,
    fontWeight = FontWeight.W400,
    fontStyle = FontStyle.Normal,
    fontSize = 12.sp,
    lineHeight = 12.sp,
)

/**
 * Every dp size here is multiplied by scale. At scale 1.5, the icon slot is 27dp, the gap between
 * items is 18dp and the vertical padding is 15dp.
 */
@Composable
private fun AccountDetailRow(
    title: String,
    subtitle: String,
    iconRes: Int? = null,
    iconAsset: String? = null,
    scale: Float = 1f,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp * scale),
        horizontalArrangement = Arrangement.spacedBy(12.dp * scale),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Resource icon takes precedence over an asset SVG; otherwise keep an empty slot of the same size
        Box(modifier = Modifier.size(18.dp * scale), contentAlignment = Alignment.Center) {
            // The fixed 18dp slot keeps titles lined up across rows, whether or not a row has an
            // icon.
            when {
                iconRes != null -> Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp * scale),
                )
                iconAsset != null -> AssetSvgImage(
                    assetPath = iconAsset,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp * scale),
                )
                else -> Box(modifier = Modifier.size(18.dp * scale))
            }
        }
        // The title takes all leftover width through weight(1f), which pushes the subtitle to the
        // trailing edge at its natural width.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = settingsP1TextStyle.scaled(scale),
        )
        Text(
            text = subtitle,
            color = settingsMutedColor,
            style = settingsP3TextStyle.scaled(scale),
        )
    }
}

/**
 * The caller's height is used as given and is not scaled, while the corner radius is scaled. At
 * scale 2, the corners are 56dp.
 */
@Composable
private fun PlaceholderSettingsCard(
    height: Dp,
    scale: Float = 1f,
) {
    // Zero tonal elevation keeps the fill at exactly settingsSurfaceColor, with no Material tint.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(28.dp * scale),
        color = settingsSurfaceColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.in_development),
                color = settingsMutedColor,
                style = settingsP1TextStyle.scaled(scale),
            )
        }
    }
}
