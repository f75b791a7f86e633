/*
 * Carries an access token and a refresh token, plus an optional email that defaults to null.
 */
package com.cyrelix.vpn.data.api

data class GoogleNativeTokenResponse(
    val access_token: String,
    val refresh_token: String,
    val email: String? = null,
)
