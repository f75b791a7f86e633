/*
 * Data returned before a Google sign-in; its attemptId is passed back with the ID token.
 */
package com.cyrelix.vpn.application.port

data class GoogleAuthPrepareResult(
    val attemptId: String,
    val serverClientId: String,
    val nonce: String,
)
