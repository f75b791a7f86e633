/*
 * Groups an attempt id, server client id and nonce, all plain strings.
 */
package com.cyrelix.vpn.application.usecase

data class GoogleSignInChallenge(
    val attemptId: String,
    val serverClientId: String,
    val nonce: String,
)
