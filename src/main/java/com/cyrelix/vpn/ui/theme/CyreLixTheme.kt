/*
 * Builds one dark Material 3 color scheme from five private colors and applies it to everything
 * wrapped in CyreLixTheme. Primary and secondary share the accent, and text drawn on them uses the
 * background color.
 */
package com.cyrelix.vpn.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val Background = Color(0xFF09090B)
private val Surface = Color(0xFF16171B)
private val Accent = Color(0xFFC8FA43)
private val Muted = Color(0xFF646464)
private val Danger = Color(0xFFEF0B4F)

/**
 * Surface and surfaceVariant share one color, and outline uses the muted color.
 */
private val CyreLixColors = darkColorScheme(
    primary = Accent,
    onPrimary = Background,
    secondary = Accent,
    onSecondary = Background,
    background = Background,
    onBackground = Color.White,
    surface = Surface,
    onSurface = Color.White,
    surfaceVariant = Surface,
    onSurfaceVariant = Muted,
    outline = Muted,
    error = Danger,
    onError = Color.White,
)

/** The app's dark theme, from the palette the screens use. */
@Composable
fun CyreLixTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = CyreLixColors, content = content)
}
