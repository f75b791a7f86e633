/*
 * Result of a Telegram start call; fields left unset default to not ok, a zero TTL, no cooldown
 * and code delivered.
 */
package com.cyrelix.vpn.data.api

data class TelegramStartResponse(
    val ok: Boolean = false,
    val ttl_sec: Long = 0L,
    val resend_cooldown_seconds: Long? = null,
    val code_delivered: Boolean = true,
)
