/*
 * Carries a phone number, plus an optional preferred language and web session token, for a
 * Telegram start request.
 */
package com.cyrelix.vpn.data.api

data class TelegramStartRequest(
    val phone: String,
    val preferred_language: String? = null,
    val web_session_token: String? = null,
)
