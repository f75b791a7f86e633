/*
 * Prepare outcome: Success wraps a challenge, while Failure carries only a text message.
 */
package com.cyrelix.vpn.application.usecase

sealed class GoogleSignInPrepareResult {
    data class Success(val challenge: GoogleSignInChallenge) : GoogleSignInPrepareResult()
    data class Failure(val message: String) : GoogleSignInPrepareResult()
}
