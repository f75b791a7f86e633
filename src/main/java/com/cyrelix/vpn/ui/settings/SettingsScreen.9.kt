package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Line height is 17sp × 1.2 = 20.4sp; letter spacing of -0.01em tightens each glyph by about
 * 0.17sp.
 */
private val settingsH2TextStyle = TextStyle(fontSize = 17.sp, lineHeight = 17.sp * 1.2f, fontWeight = FontWeight.Medium, letterSpacing = (-0.01).em)

@Composable
private fun SettingsHeader(title: String, onBack: () -> Unit, scale: Float = 1f) {
    val haptic = LocalHapticFeedback.current
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(14.dp * scale), verticalAlignment = Alignment.CenterVertically) {
        Surface(modifier = Modifier.size(40.dp * scale), shape = CircleShape, color = MaterialTheme.colorScheme.surfaceVariant) {
            // The icon stays at 20dp whatever the scale, so only the circle grows or shrinks
            // around it: at scale 0.8 the circle is 32dp and the icon is still 20dp.
            IconButton(onClick = onBack) { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = MaterialTheme.colorScheme.onSurface, modifier = Modifier.size(20.dp)) }
        }
        // The title style goes through the same scale factor as the spacing and circle.
        Text(title, color = MaterialTheme.colorScheme.onSurface, style = scaled(settingsH2TextStyle, scale))
    }
}
