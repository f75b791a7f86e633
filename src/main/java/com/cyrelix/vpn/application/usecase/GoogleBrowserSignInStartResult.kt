/*
 * Start outcome: Success carries the browser sign-in session, while Failure carries only a
 * message.
 */
package com.cyrelix.vpn.application.usecase

sealed class GoogleBrowserSignInStartResult {
    data class Success(val session: GoogleBrowserSignInSession) : GoogleBrowserSignInStartResult()
    data class Failure(val message: String) : GoogleBrowserSignInStartResult()
}
