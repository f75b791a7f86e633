/*
 * Start outcome for a Telegram web login: Success wraps the session, while Failure carries a
 * message.
 */
package com.cyrelix.vpn.application.usecase

sealed class TelegramWebLoginSessionStartResult {
    data class Success(val session: TelegramWebLoginSession) : TelegramWebLoginSessionStartResult()
    data class Failure(val message: String) : TelegramWebLoginSessionStartResult()
}
