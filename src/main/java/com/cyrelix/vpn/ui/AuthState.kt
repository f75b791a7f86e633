/*
 * Closed set of authentication states, so an exhaustive when over AuthState must handle each case.
 */
package com.cyrelix.vpn.ui

import com.cyrelix.vpn.application.usecase.AuthenticateUserUseCase

sealed class AuthState {
    data object Initial : AuthState()
    data object Loading : AuthState()
    /**
     * Because this is a data class, a different sendGeneration alone makes two otherwise identical
     * states unequal.
     */
    data class CodeSent(
        val identity: String,
        val method: AuthenticateUserUseCase.LoginMethod,
        val resendCooldownSeconds: Int,
        val sendGeneration: Long,
    ) : AuthState()
    data class LoggedIn(val accountEmail: String? = null) : AuthState()
    data class Error(val message: String) : AuthState()
}
