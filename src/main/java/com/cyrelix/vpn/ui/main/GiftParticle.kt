package com.cyrelix.vpn.ui.main

import androidx.compose.ui.graphics.Color

/**
 * Частица эффекта подарка.
 */
internal data class GiftParticle(
    val dx: Float,
    val dy: Float,
    val size: Float,
    val color: Color,
    val rotate: Float,
    val delayMs: Int,
)
