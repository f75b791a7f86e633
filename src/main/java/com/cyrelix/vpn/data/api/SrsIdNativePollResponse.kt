/*
 * Result of one poll: a status string, with optional tokens and error.
 */
package com.cyrelix.vpn.data.api

data class SrsIdNativePollResponse(
    val status: String,
    val token: String? = null,
    val refreshToken: String? = null,
    val error: String? = null
)
