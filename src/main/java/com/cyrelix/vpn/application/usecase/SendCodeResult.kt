/*
 * Send outcome: Success gives the resend cooldown in seconds, while Failure gives a message.
 */
package com.cyrelix.vpn.application.usecase

sealed class SendCodeResult {
    data class Success(val resendCooldownSeconds: Int) : SendCodeResult()
    data class Failure(val message: String) : SendCodeResult()
}
