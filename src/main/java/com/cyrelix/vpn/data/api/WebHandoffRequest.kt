package com.cyrelix.vpn.data.api

/** Request body for the web handoff. */
data class WebHandoffRequest(
    val locale: String? = null,
)
