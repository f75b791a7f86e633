/*
 * Counts a resend cooldown down once per second in shared Compose state, starting from the seconds
 * carried by the sent-code state.
 */
package com.cyrelix.vpn.ui.login

import androidx.compose.runtime.MutableIntState

import com.cyrelix.vpn.ui.AuthState

import kotlinx.coroutines.delay

internal suspend fun runResendCountdown(
    codeSent: AuthState.CodeSent,
    resendRemaining: MutableIntState,
) {
    resendRemaining.intValue = codeSent.resendCooldownSeconds
    // A cooldown of 0 or less skips the loop entirely.
    while (resendRemaining.intValue > 0) {
        delay(1_000)
        resendRemaining.intValue = resendRemaining.intValue - 1
    }
}
