/*
 * Runs the sign-in flows for the UI: sending and verifying one-time codes (Telegram or the generic
 * path), Google sign-in by challenge or by browser polling, issuing Telegram web login sessions,
 * logout and reset. Every flow reports through one authState flow, while code re-sends and
 * verification also use separate progress, error and success flows so the CodeSent screen can stay
 * visible. sendCode and verifyCode launch their own coroutines in viewModelScope, but the Google
 * and Telegram session methods are suspend functions that run in the caller's coroutine. A code
 * flow needs sendCode to reach CodeSent before verifyCode can fall back to it on failure.
 */
package com.cyrelix.vpn.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrelix.vpn.application.port.IDeviceIdProvider
import com.cyrelix.vpn.application.usecase.AuthenticateUserUseCase
import com.cyrelix.vpn.application.usecase.AuthenticationResult
import com.cyrelix.vpn.application.usecase.GoogleBrowserSignInPollResult
import com.cyrelix.vpn.application.usecase.GoogleBrowserSignInSession
import com.cyrelix.vpn.application.usecase.GoogleBrowserSignInStartResult
import com.cyrelix.vpn.application.usecase.GoogleSignInChallenge
import com.cyrelix.vpn.application.usecase.GoogleSignInPrepareResult
import com.cyrelix.vpn.application.usecase.SendCodeResult
import com.cyrelix.vpn.application.usecase.TelegramWebLoginSession
import com.cyrelix.vpn.application.usecase.TelegramWebLoginSessionStartResult

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for authentication screens.
 *
 * Exposes authentication state as StateFlow and runs the use case calls
 * in viewModelScope.
 */
class AuthViewModel(
    private val authenticateUserUseCase: AuthenticateUserUseCase,
    private val deviceIdProvider: IDeviceIdProvider,
) : ViewModel() {

    /**
     * Starts as Initial; every public method except clearVerifyError writes this flow.
     */
    private val _authState = MutableStateFlow<AuthState>(AuthState.Initial)
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    /** Set while a code is re-sent from [AuthState.CodeSent] (the state itself stays). */
    private val _sendCodeInProgress = MutableStateFlow(false)
    /**
     * Only a re-send from CodeSent sets this to true; a first send shows Loading in authState
     * instead.
     */
    val sendCodeInProgress: StateFlow<Boolean> = _sendCodeInProgress.asStateFlow()

    /**
     * Holds only the message of a failed re-send, because that failure keeps the previous
     * CodeSent; a first-send failure becomes AuthState.Error instead.
     */
    private val _sendCodeError = MutableStateFlow<String?>(null)
    val sendCodeError: StateFlow<String?> = _sendCodeError.asStateFlow()

    private val _verifyInProgress = MutableStateFlow(false)
    /**
     * Stays true for the whole verify call, including the 700 ms pause after a success.
     */
    val verifyInProgress: StateFlow<Boolean> = _verifyInProgress.asStateFlow()

    private val _verifyCodeError = MutableStateFlow<String?>(null)
    val verifyCodeError: StateFlow<String?> = _verifyCodeError.asStateFlow()

    private val _verifySucceeded = MutableStateFlow(false)
    /**
     * Goes true on a successful verify and stays true while authState remains CodeSent for 700 ms,
     * before LoggedIn replaces it.
     */
    val verifySucceeded: StateFlow<Boolean> = _verifySucceeded.asStateFlow()

    /** Incremented on each successful code send and passed on in [AuthState.CodeSent]. */
    private var codeSendGeneration = 0L

    /**
     * Sends a verification code for the given identity.
     *
     * @param method Login method
     * @param identity Identity the code is sent to
     */
    fun sendCode(
        method: AuthenticateUserUseCase.LoginMethod,
        identity: String,
        preferredLanguage: String? = null,
        telegramWebSessionToken: String? = null,
    ) {
        // Each call starts its own coroutine, so two quick calls can overlap, and whichever
        // finishes last decides authState.
        viewModelScope.launch {
            val hadCodeSent = _authState.value is AuthState.CodeSent
            // Captured before Loading or any result overwrites the state, so a failed re-send can
            // put back exactly the CodeSent that was on screen.
            val previousCodeSent = _authState.value
            _sendCodeError.value = null
            if (hadCodeSent) {
                _sendCodeInProgress.value = true
            } else {
                _authState.value = AuthState.Loading
            }
            try {
                val result = when (method) {
                    // Only Telegram passes the web session token; every other method uses the
                    // generic send with identity and language.
                    AuthenticateUserUseCase.LoginMethod.TELEGRAM ->
                        authenticateUserUseCase.sendTelegramCode(identity, preferredLanguage, telegramWebSessionToken)

                    else ->
                        authenticateUserUseCase.sendCode(identity, preferredLanguage)
                }
                when (result) {
                    is SendCodeResult.Success -> {
                        // Counts successful sends, for example 1 after the first send and 2 after
                        // a re-send, so each new CodeSent carries a different sendGeneration.
                        codeSendGeneration += 1
                        // The trimmed identity is stored here, but the untrimmed value was the one
                        // passed to the use case.
                        _authState.value = AuthState.CodeSent(
                            identity = identity.trim(),
                            method = method,
                            resendCooldownSeconds = result.resendCooldownSeconds,
                            sendGeneration = codeSendGeneration,
                        )
                    }
                    is SendCodeResult.Failure -> {
                        // The second check is what lets previousCodeSent be smart-cast and put
                        // back as the state.
                        if (hadCodeSent && previousCodeSent is AuthState.CodeSent) {
                            _authState.value = previousCodeSent
                            _sendCodeError.value = result.message
                        } else {
                            _authState.value = AuthState.Error(result.message)
                        }
                    }
                }
            } finally {
                // Runs even if the use case throws or the coroutine is cancelled, so the re-send
                // spinner cannot stay on; on first sends the flag was never set.
                _sendCodeInProgress.value = false
            }
        }
    }

    /**
     * Verifies code and completes authentication.
     *
     * @param method Login method
     * @param identity Identity the code was sent to
     * @param code Verification code
     */
    fun verifyCode(
        method: AuthenticateUserUseCase.LoginMethod,
        identity: String,
        code: String,
    ) {
        viewModelScope.launch {
            // Read before the call so a failed verify can return to the same CodeSent; if the
            // state was anything else, failure produces AuthState.Error.
            val codeSentForVerify = _authState.value as? AuthState.CodeSent
            _verifyCodeError.value = null
            // Cleared so a success flag left over from an earlier attempt is not shown during this
            // one.
            _verifySucceeded.value = false
            _verifyInProgress.value = true
            try {
                val deviceId = deviceIdProvider.getDeviceId()

                val result = when (method) {
                    AuthenticateUserUseCase.LoginMethod.TELEGRAM ->
                        authenticateUserUseCase.verifyTelegramCode(identity, code, deviceId)
                    else ->
                        authenticateUserUseCase.verifyCode(identity, code, deviceId)
                }

                when (result) {
                    is AuthenticationResult.Success -> {
                        _verifySucceeded.value = true
                        // If the scope is cancelled during this pause, LoggedIn is never set, but
                        // the finally block still clears verifyInProgress.
                        delay(700)
                        _authState.value = AuthState.LoggedIn(result.accountEmail)
                    }
                    is AuthenticationResult.Failure -> {
                        // The message is always written here; when no CodeSent was captured it
                        // also appears in AuthState.Error.
                        _verifyCodeError.value = result.message
                        if (codeSentForVerify != null) {
                            _authState.value = codeSentForVerify
                        } else {
                            _authState.value = AuthState.Error(result.message)
                        }
                    }
                }
            } finally {
                _verifyInProgress.value = false
            }
        }
    }

    /**
     * Returns the challenge, or null on failure. With [surfaceErrors] a failure is shown as
     * [AuthState.Error], otherwise the state goes back to [AuthState.Initial].
     */
    suspend fun prepareGoogleSignIn(
        preferredLanguage: String? = null,
        surfaceErrors: Boolean = true,
    ): GoogleSignInChallenge? {
        _sendCodeError.value = null
        _verifyCodeError.value = null
        _verifySucceeded.value = false
        _authState.value = AuthState.Loading
        // Clears the code-flow flags and shows Loading before waiting, so a stale code error does
        // not appear over the Google flow.
        return when (val result = authenticateUserUseCase.prepareGoogleSignIn(preferredLanguage)) {
            is GoogleSignInPrepareResult.Success -> result.challenge
            is GoogleSignInPrepareResult.Failure -> {
                if (surfaceErrors) {
                    _authState.value = AuthState.Error(result.message)
                } else {
                    // With surfaceErrors false a failure is silent: the state returns to Initial
                    // instead of showing the message.
                    _authState.value = AuthState.Initial
                }
                null
            }
        }
    }

    /**
     * Unlike the Google methods, this does not set Loading, and a failure with surfaceErrors false
     * leaves authState untouched.
     */
    suspend fun issueTelegramWebLoginSession(surfaceErrors: Boolean = true): TelegramWebLoginSession? {
        _sendCodeError.value = null
        return when (val result = authenticateUserUseCase.issueTelegramWebLoginSession()) {
            is TelegramWebLoginSessionStartResult.Success -> result.session
            is TelegramWebLoginSessionStartResult.Failure -> {
                if (surfaceErrors) {
                    _authState.value = AuthState.Error(result.message)
                }
                null
            }
        }
    }

    suspend fun completeGoogleSignIn(
        attemptId: String?,
        idToken: String?,
        surfaceErrors: Boolean = true,
    ): Boolean {
        // Null ids become empty strings, and the use case decides how to reject them.
        return when (val result = authenticateUserUseCase.completeGoogleSignIn(attemptId.orEmpty(), idToken.orEmpty())) {
            is AuthenticationResult.Success -> {
                // On success the state goes straight to LoggedIn, whatever it was before; there is
                // no success pause here like the one in verifyCode.
                _authState.value = AuthState.LoggedIn(result.accountEmail)
                true
            }
            is AuthenticationResult.Failure -> {
                if (surfaceErrors) {
                    _authState.value = AuthState.Error(result.message)
                } else {
                    _authState.value = AuthState.Initial
                }
                false
            }
        }
    }

    suspend fun startGoogleBrowserSignIn(
        preferredLanguage: String? = null,
        surfaceErrors: Boolean = true,
    ): GoogleBrowserSignInSession? {
        _sendCodeError.value = null
        _verifyCodeError.value = null
        _verifySucceeded.value = false
        // Shows Loading while the browser session is being created; the polling method below then
        // moves the state on from here.
        _authState.value = AuthState.Loading
        return when (val result = authenticateUserUseCase.startGoogleBrowserSignIn(preferredLanguage)) {
            is GoogleBrowserSignInStartResult.Success -> result.session
            is GoogleBrowserSignInStartResult.Failure -> {
                if (surfaceErrors) {
                    _authState.value = AuthState.Error(result.message)
                } else {
                    _authState.value = AuthState.Initial
                }
                null
            }
        }
    }

    /** Returns false while the browser sign-in is still pending. */
    suspend fun pollGoogleBrowserSignIn(flowId: String?, surfaceErrors: Boolean = true): Boolean {
        // A null flowId becomes an empty string before polling.
        return when (val result = authenticateUserUseCase.pollGoogleBrowserSignIn(flowId.orEmpty())) {
            // Only Pending returns false, so a caller polling in a loop keeps going; success and
            // failure both return true and are told apart by authState.
            GoogleBrowserSignInPollResult.Pending -> false
            is GoogleBrowserSignInPollResult.Success -> {
                _authState.value = AuthState.LoggedIn(result.accountEmail)
                true
            }
            is GoogleBrowserSignInPollResult.Failure -> {
                if (surfaceErrors) {
                    _authState.value = AuthState.Error(result.message)
                } else {
                    _authState.value = AuthState.Initial
                }
                // Returns true even on failure, so the caller stops polling; the outcome is in
                // authState, either Error or Initial.
                true
            }
        }
    }

    fun resetGoogleSignInState() {
        // Only Loading and Error go back to Initial; CodeSent and LoggedIn are left as they are.
        if (_authState.value is AuthState.Loading || _authState.value is AuthState.Error) {
            _authState.value = AuthState.Initial
        }
    }

    fun showAuthError(message: String) {
        _sendCodeError.value = null
        _verifyCodeError.value = null
        _verifySucceeded.value = false
        // Clears the code-flow flags so the only error showing is this one.
        _authState.value = AuthState.Error(message)
    }

    /**
     * Logs out current user.
     */
    fun logout() {
        viewModelScope.launch {
            // Initial is set only after the use case returns; if logout throws, the state stays as
            // it was.
            authenticateUserUseCase.logout()
            _authState.value = AuthState.Initial
        }
    }

    /** Clears the verify error and the verify success flag. */
    fun clearVerifyError() {
        _verifyCodeError.value = null
        _verifySucceeded.value = false
    }

    /**
     * Clears all errors; an [AuthState.Error] goes back to [AuthState.Initial], other states stay.
     */
    fun clearError() {
        _sendCodeError.value = null
        _verifyCodeError.value = null
        _verifySucceeded.value = false
        // Only Error changes here; the CodeSent and else branches both write back the current
        // value.
        _authState.value = when (val s = _authState.value) {
            is AuthState.Error -> AuthState.Initial
            is AuthState.CodeSent -> s
            else -> _authState.value
        }
    }

    /**
     * Resets to initial state.
     */
    fun reset() {
        // Restarting the counter means the next successful send gets sendGeneration 1 again.
        codeSendGeneration = 0L
        _sendCodeError.value = null
        _verifyCodeError.value = null
        _verifySucceeded.value = false
        _verifyInProgress.value = false
        _authState.value = AuthState.Initial
    }

}
