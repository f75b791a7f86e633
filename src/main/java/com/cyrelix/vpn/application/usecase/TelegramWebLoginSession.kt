/*
 * Pairs a token string with a deep link string.
 */
package com.cyrelix.vpn.application.usecase

data class TelegramWebLoginSession(
    val token: String,
    val deepLink: String,
)
