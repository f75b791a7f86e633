/*
 * A sign-in outcome: either a token with an optional account email, or an error message.
 */
package com.cyrelix.vpn.application.usecase

sealed class AuthenticationResult {
    data class Success(val token: String, val accountEmail: String? = null) : AuthenticationResult()

    data class Failure(val message: String) : AuthenticationResult()
}
