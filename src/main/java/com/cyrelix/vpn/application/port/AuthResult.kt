/*
 * Holds the access and refresh token pair from a successful sign-in, plus an optional email.
 */
package com.cyrelix.vpn.application.port

data class AuthResult(
    val accessToken: String,
    val refreshToken: String,
    val email: String? = null,
)
