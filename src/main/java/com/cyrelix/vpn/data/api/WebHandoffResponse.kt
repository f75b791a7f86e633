package com.cyrelix.vpn.data.api

/**
 * Response of the web handoff.
 * [url] is the portal URL the client should open.
 */
data class WebHandoffResponse(
    val url: String,
    val token: String,
    val expires_in: Long,
)
