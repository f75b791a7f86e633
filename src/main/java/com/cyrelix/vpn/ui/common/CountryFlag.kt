/*
 * Maps a country code to the path of a bundled flag SVG and draws that flag cropped to the given
 * size and clipped to a rounded rectangle. Codes that are not exactly two ASCII letters draw
 * nothing.
 */
package com.cyrelix.vpn.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun flagAssetPathForCountry(countryCode: String?): String? {
    val code = countryCode?.trim()?.uppercase().orEmpty()
    // For example, " uk " trims and uppercases to "UK", passes this check and maps to
    // "flags/gb.svg", while "USA" or null returns null.
    if (code.length != 2 || !code.all { it.isLetter() && it in 'A'..'Z' }) return null
    val normalized = when (code) {
        "UK" -> "GB"
        else -> code
    }
    return "flags/${normalized.lowercase()}.svg"
}

@Composable
fun CountryFlag(
    countryCode: String?,
    modifier: Modifier = Modifier,
    width: Dp = 32.dp,
    height: Dp = 22.dp,
    cornerRadius: Dp = 4.dp,
) {
    // A null path returns early, so no flag and no space are drawn.
    val assetPath = remember(countryCode) { flagAssetPathForCountry(countryCode) } ?: return
    AssetSvgImage(
        assetPath = assetPath,
        contentDescription = null,
        modifier = modifier
            .size(width = width, height = height)
            .clip(RoundedCornerShape(cornerRadius)),
        contentScale = ContentScale.Crop,
    )
}
