/*
 * Reply to a send-code request; resend_cooldown_seconds may be absent and stay null.
 */
package com.cyrelix.vpn.data.api

data class SendCodeResponse(val ok: Boolean, val email: String, val ttl_sec: Long, val resend_cooldown_seconds: Long? = null)
