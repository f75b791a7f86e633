/*
 * Draws a language dropdown: a pill button showing the current language's flag, label and an
 * arrow, which opens a scrollable menu listing every entry of AppLocaleManager.supportedLanguages.
 * The caller owns the current tag; picking a row only closes the menu and reports the tag through
 * onSelect, so the button changes only when the caller passes the new tag back in. Two pieces of
 * local state drive the UI: the expanded flag and the button's measured width, which sizes the
 * menu in full-width mode. Most sizes, paddings and font sizes are multiplied by scale.
 */
package com.cyrelix.vpn.ui.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrelix.vpn.R
import com.cyrelix.vpn.localization.AppLanguageOption
import com.cyrelix.vpn.localization.AppLocaleManager
import com.cyrelix.vpn.ui.theme.CyreLixButtonTokens

@Composable
fun LanguagePicker(
    currentLanguageTag: String,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    fullWidth: Boolean = false,
    scale: Float = 1f
) {
    var expanded by remember { mutableStateOf(false) }
    // Stays 0 until onSizeChanged first reports, so the first full-width composition falls back to
    // the fixed menu width rather than a zero-width menu.
    var anchorWidthPx by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // A tag with no match, such as one missing from the list, shows the first supported language,
    // and that first row is also highlighted as selected; first() throws if the list is empty.
    val currentLanguage = AppLocaleManager.supportedLanguages.firstOrNull { it.tag == currentLanguageTag }
        ?: AppLocaleManager.supportedLanguages.first()
    // In full-width mode the menu matches the measured width of the button
    val menuWidth = if (fullWidth && anchorWidthPx > 0) {
        with(density) { anchorWidthPx.toDp() }
    } else {
        languageMenuWidth
    }
    // Swings the arrow from 0 to 180 degrees over 220 ms each time the menu opens, and back when
    // it closes.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 220),
        label = "languageArrowRotation"
    )

    // Outside full-width mode the button is 122dp times scale, for example 183dp at scale 1.5.
    // onSizeChanged comes after the width modifier, so it records the constrained width in pixels
    // and the change recomposes the menu width.
    Box(
        modifier = modifier
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier.width(languageButtonWidth * scale))
            .onSizeChanged { anchorWidthPx = it.width },
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            onClick = { expanded = !expanded },
            shape = languageButtonShape,
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 12.dp * scale,
                        vertical = 10.dp * scale
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp * scale)
            ) {
                // The flag comes from the language tag through languageCountryCode, not from the
                // label.
                CountryFlag(
                    countryCode = currentLanguage.tag.languageCountryCode(),
                    width = 24.dp * scale,
                    height = 18.dp * scale,
                    cornerRadius = 4.dp * scale
                )
                // weight(1f) gives the label the space left after the flag and arrow, so long
                // labels ellipsize instead of pushing the arrow out. Font size scales too: 13sp at
                // scale 1.5 becomes 19.5sp.
                Text(
                    text = currentLanguage.label,
                    style = languageLabelStyle.copy(
                        fontSize = (languageLabelStyle.fontSize.value * scale).sp,
                        lineHeight = (languageLabelStyle.lineHeight.value * scale).sp
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                // The rotation is applied in graphicsLayer, so animating it redraws the icon
                // without remeasuring the row.
                AssetSvgImage(
                    assetPath = "Down 2.svg",
                    contentDescription = stringResource(R.string.language),
                    modifier = Modifier
                        .size(16.dp * scale)
                        .graphicsLayer { rotationZ = arrowRotation }
                )
            }
        }

        // The 44dp times scale vertical offset places the menu below the button, and the 18dp
        // times scale corner radius scales with the button. Tapping outside or pressing back
        // clears expanded through onDismissRequest.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .width(menuWidth)
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(18.dp * scale)
                ),
            offset = DpOffset(0.dp, 44.dp * scale),
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 10.dp
        ) {
            // The list is capped at 360dp times scale and scrolls beyond that.
            Column(
                modifier = Modifier
                    .heightIn(max = 360.dp * scale)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppLocaleManager.supportedLanguages.forEachIndexed { index, language ->
                    LanguageOptionRow(
                        option = language,
                        selected = language.tag == currentLanguage.tag,
                        scale = scale,
                        onClick = {
                            expanded = false
                            onSelect(language.tag)
                        }
                    )
                    // Dividers go only between rows; for three languages that is two dividers,
                    // none after the last row.
                    if (index < AppLocaleManager.supportedLanguages.lastIndex) {
                        HorizontalDivider(
                            color = languageDividerColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * One menu entry: the selected row gets a primary tint at 12% alpha and onSurface text, while the
 * others use the surface color and the dimmer onSurfaceVariant text.
 */
@Composable
private fun LanguageOptionRow(
    option: AppLanguageOption,
    selected: Boolean,
    scale: Float = 1f,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(
                if (selected) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                } else {
                    MaterialTheme.colorScheme.surface
                }
            )
            .padding(horizontal = 14.dp * scale, vertical = 11.dp * scale),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp * scale)
    ) {
        CountryFlag(
            countryCode = option.tag.languageCountryCode(),
            width = 24.dp * scale,
            height = 18.dp * scale,
            cornerRadius = 4.dp * scale
        )
        Text(
            text = option.label,
            style = languageLabelStyle.copy(
                fontSize = (languageLabelStyle.fontSize.value * scale).sp,
                lineHeight = (languageLabelStyle.lineHeight.value * scale).sp
            ),
            color = if (selected) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
    }
}

/**
 * Matches the whole tag, lowercased, against two-letter codes, so "RU" gives "RU", but a regional
 * tag such as "pt-BR" or any unlisted code gets "US".
 */
private fun String.languageCountryCode(): String {
    return when (lowercase()) {
        "ru" -> "RU"
        "fr" -> "FR"
        "es" -> "ES"
        "pt" -> "PT"
        "ar" -> "SA"
        "hi" -> "IN"
        "id" -> "ID"
        "zh" -> "CN"
        "bn" -> "BD"
        "et" -> "EE"
        else -> "US"
    }
}

private val languageButtonWidth = 122.dp
/**
 * Unlike the button width, this is not multiplied by scale where it is used.
 */
private val languageMenuWidth = 176.dp
private val languageButtonShape = CyreLixButtonTokens.pillShape
private val languageMenuShape = RoundedCornerShape(18.dp)
/**
 * Base sizes that the callers multiply by scale for both the button label and the menu rows.
 */
private val languageLabelStyle = TextStyle(fontSize = 13.sp, lineHeight = 16.sp)
private val languageDividerColor = Color(0xFF16171B)
