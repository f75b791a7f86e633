/*
 * Holds the token and deep link issued for a Telegram web login session.
 */
package com.cyrelix.vpn.application.port

data class TelegramWebLoginSessionResult(
    val token: String,
    val deepLink: String,
)
