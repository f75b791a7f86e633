/*
 * Outcome of one browser sign-in poll: still pending, signed in with tokens, or failed with an
 * error code that may be null.
 */
package com.cyrelix.vpn.application.port

sealed class GoogleBrowserAuthPollResult {
    data object Pending : GoogleBrowserAuthPollResult()
    data class Success(val auth: AuthResult) : GoogleBrowserAuthPollResult()
    data class Failure(val errorCode: String?) : GoogleBrowserAuthPollResult()
}
