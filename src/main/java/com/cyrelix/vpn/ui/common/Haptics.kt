package com.cyrelix.vpn.ui.common

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Light selection-style tick.
 */
fun HapticFeedback.performCyreLixTick() {
    // TextHandleMove gives a short, light tick rather than a full vibration.
    performHapticFeedback(HapticFeedbackType.TextHandleMove)
}

/** The same tick, for callers that hold the HapticFeedback as an argument. */
@JvmName("performCyreLixTickOn")
fun performCyreLixTick(haptic: HapticFeedback) = haptic.performCyreLixTick()
