/*
 * The result of one poll of a browser-based Google sign-in: still pending, succeeded with an
 * optional email, or failed with a message.
 */
package com.cyrelix.vpn.application.usecase

sealed class GoogleBrowserSignInPollResult {
    data object Pending : GoogleBrowserSignInPollResult()

    data class Success(val accountEmail: String? = null) : GoogleBrowserSignInPollResult()

    data class Failure(val message: String) : GoogleBrowserSignInPollResult()
}
