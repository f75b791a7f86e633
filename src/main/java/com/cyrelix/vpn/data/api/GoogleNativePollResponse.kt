/*
 * Polled native Google sign-in result where only status is non-null.
 */
package com.cyrelix.vpn.data.api

data class GoogleNativePollResponse(
    val status: String,
    val access_token: String? = null,
    val refresh_token: String? = null,
    val email: String? = null,
    val error_code: String? = null,
)
