/*
 * Caps a modifier's width at maxWidth only for wide layouts; compact widths get the receiver back
 * unchanged.
 */
@file:JvmName("CyreLixAdaptiveInfoKt")

package com.cyrelix.vpn.ui.adaptive

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun Modifier.limitWidthOnWideScreen(
    adaptiveInfo: CyreLixAdaptiveInfo,
    maxWidth: Dp,
): Modifier = if (adaptiveInfo.isWideLayout) {
    this.widthIn(max = maxWidth)
} else {
    this
}
