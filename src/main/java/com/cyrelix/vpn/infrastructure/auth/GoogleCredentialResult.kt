/*
 * Outcomes of one Google sign-in attempt: an ID token, user cancellation, no credential, or a
 * failure message.
 */
package com.cyrelix.vpn.infrastructure.auth

sealed class GoogleCredentialResult {
    data class Success(val idToken: String) : GoogleCredentialResult()
    data object Cancelled : GoogleCredentialResult()
    data object NoCredential : GoogleCredentialResult()
    data class Failure(val message: String) : GoogleCredentialResult()
}
