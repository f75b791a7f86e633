package com.cyrelix.vpn.data.api

/**
 * The cooldown may be null, and code_delivered defaults to true when omitted.
 */
data class TelegramStartResponse(
    val ok: Boolean,
    val ttl_sec: Long,
    val resend_cooldown_seconds: Long? = null,
    val code_delivered: Boolean = true,
)
