package com.cyrelix.vpn.data.api

/** Token refresh request. */
data class RefreshRequest(
    val refresh_token: String,
)
