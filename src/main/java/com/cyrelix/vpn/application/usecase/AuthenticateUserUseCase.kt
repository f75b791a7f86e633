/*
 * Runs user sign-in over three channels: an e-mail code, Telegram (a phone code or a web session
 * with a deep link), and Google (a native id token or a browser flow that is polled by flow id).
 * Each method trims its input and rejects blanks locally, then calls the repository. Any thrown
 * exception becomes a Failure result that carries a message. Every successful verification first
 * saves the access and refresh tokens to storage, then pushes the access token into the
 * repository; restoreSession and logout use the same pair to resume or clear that state. The
 * Google flows run in order: prepareGoogleSignIn supplies the attempt id for completeGoogleSignIn,
 * and startGoogleBrowserSignIn supplies the flow id and poll interval for pollGoogleBrowserSignIn.
 */
package com.cyrelix.vpn.application.usecase

import com.cyrelix.vpn.application.port.GoogleBrowserAuthPollResult
import com.cyrelix.vpn.application.port.IAuthenticationRepository
import com.cyrelix.vpn.application.port.ISecureTokenStorage

/**
 * Use case for authenticating a user and managing session tokens.
 */
class AuthenticateUserUseCase(
    private val authRepository: IAuthenticationRepository,
    private val tokenStorage: ISecureTokenStorage
) {

    /**
     * Shared constants and pure helpers; none of them touch the repository or token storage.
     */
    private companion object {
        /** Minimum resend cooldown to enforce even if server returns a smaller value. */
        const val MIN_RESEND_COOLDOWN_SECONDS = 60
        /** Required verification code length. */
        const val VERIFICATION_CODE_LENGTH = 6
        /**
         * Also used as a sentinel: mapGoogleAuthError returns it for unknown codes, and
         * translateGoogleAuthMessage compares against it to detect that case.
         */
        const val DEFAULT_GOOGLE_SIGN_IN_FAILURE = "Google sign-in failed"
        /**
         * The server-supplied poll interval is clamped to these bounds in
         * startGoogleBrowserSignIn, so 300 becomes 1000 and 10000 becomes 5000.
         */
        const val MIN_GOOGLE_BROWSER_POLL_INTERVAL_MS = 1_000
        const val MAX_GOOGLE_BROWSER_POLL_INTERVAL_MS = 5_000

        /**
         * Keeps only digit characters, so "123 456" and "12-34-56" both become "123456". Letters
         * are dropped, so "abc" becomes empty and fails the blank check.
         */
        fun normalizeVerificationCode(raw: String): String {
            return raw.filter(Char::isDigit)
        }

        /**
         * Raises the server cooldown to at least 60 seconds: 30 becomes 60, while 90 stays 90.
         */
        fun normalizeResendCooldown(raw: Long): Int {
            return raw.coerceAtLeast(MIN_RESEND_COOLDOWN_SECONDS.toLong()).toInt()
        }

        /**
         * Turns a server error code into a user-facing sentence; several codes share one text. A
         * null or unrecognised code yields DEFAULT_GOOGLE_SIGN_IN_FAILURE.
         */
        fun mapGoogleAuthError(errorCode: String?): String {
            return when (errorCode) {
                "missing_attempt_id" -> "Google sign-in session is missing"
                "missing_id_token" -> "Google sign-in did not return the required token"
                "google_not_configured" -> "Google sign-in is not configured on the server"
                "invalid_nonce" -> "Google sign-in session expired"
                "missing_nonce" -> "Google sign-in session expired"
                "invalid_claims" -> "Google account is missing required verified profile data"
                "access_denied" -> "Google sign-in was cancelled"
                "oauth_init_failed" -> "Failed to initialize Google sign-in"
                "token_exchange_failed" -> "Google sign-in could not be completed"
                "invalid_id_token" -> "Google sign-in could not be verified"
                "token_issue_failed" -> "Failed to create your session after Google sign-in"
                "db_link_failed" -> "Failed to create your session after Google sign-in"
                "native_result_store_failed" -> "Server failed to finalize Google sign-in"
                else -> DEFAULT_GOOGLE_SIGN_IN_FAILURE
            }
        }

        /**
         * Treats an exception message as a possible error code. " access_denied " is trimmed and
         * mapped to the cancellation text, while "Network down" maps to the default and is
         * returned unchanged. A null or blank message yields the caller's fallback.
         */
        fun translateGoogleAuthMessage(message: String?, fallback: String): String {
            val normalized = message?.trim().orEmpty()
            if (normalized.isBlank()) return fallback
            val translated = mapGoogleAuthError(normalized)
            // The second condition keeps a message that literally equals the default text from
            // being treated as an unknown code; either way the same string comes back.
            return if (translated != DEFAULT_GOOGLE_SIGN_IN_FAILURE || normalized == DEFAULT_GOOGLE_SIGN_IN_FAILURE) {
                translated
            } else {
                normalized
            }
        }
    }

    enum class LoginMethod {
        EMAIL,
        TELEGRAM
    }

    /**
     * Requests an e-mail OTP code for the provided [email].
     */
    suspend fun sendCode(
        email: String,
        preferredLanguage: String? = null
    ): SendCodeResult {
        val normalizedEmail = email.trim().lowercase()
        if (normalizedEmail.isBlank()) {
            return SendCodeResult.Failure("E-mail is required")
        }

        return try {
            // The repository returns the cooldown as a Long in seconds, and the 60-second minimum
            // is enforced here.
            val cooldown = authRepository.sendCode(normalizedEmail, preferredLanguage)
            SendCodeResult.Success(normalizeResendCooldown(cooldown))
        } catch (exception: Exception) {
            // Only the exception's own message is shown to the user; the generic text is used when
            // that message is null.
            SendCodeResult.Failure(exception.message ?: "Failed to send code")
        }
    }

    /**
     * Requests a Telegram verification code for [phone].
     */
    suspend fun sendTelegramCode(
        phone: String,
        preferredLanguage: String? = null,
        webSessionToken: String? = null
    ): SendCodeResult {
        // The phone number is only trimmed; its format is not otherwise changed.
        val normalizedPhone = phone.trim()
        if (normalizedPhone.isBlank()) {
            return SendCodeResult.Failure("Phone is required")
        }

        return try {
            // webSessionToken is passed through unchanged and may be null.
            val cooldown = authRepository.sendTelegramCode(normalizedPhone, preferredLanguage, webSessionToken)
            SendCodeResult.Success(normalizeResendCooldown(cooldown))
        } catch (exception: Exception) {
            SendCodeResult.Failure(exception.message ?: "Failed to send code")
        }
    }

    /**
     * Issues a Telegram web login session with its deep link.
     */
    suspend fun issueTelegramWebLoginSession(): TelegramWebLoginSessionStartResult {
        return try {
            val session = authRepository.issueTelegramWebLoginSession()
            // This return exits the whole function with a Failure; the session is usable only if
            // both the token and the deep link are non-blank.
            if (session.token.isBlank() || session.deepLink.isBlank()) {
                return TelegramWebLoginSessionStartResult.Failure("Failed to prepare Telegram login")
            }
            TelegramWebLoginSessionStartResult.Success(
                TelegramWebLoginSession(
                    token = session.token,
                    deepLink = session.deepLink
                )
            )
        } catch (exception: Exception) {
            TelegramWebLoginSessionStartResult.Failure(
                exception.message ?: "Failed to prepare Telegram login"
            )
        }
    }

    /**
     * Requests a Google sign-in challenge (attempt id, server client id and nonce).
     */
    suspend fun prepareGoogleSignIn(preferredLanguage: String? = null): GoogleSignInPrepareResult {
        return try {
            val challenge = authRepository.prepareGoogleAuth(preferredLanguage)
            // All three challenge fields must be non-blank; if any is blank, the result is a
            // Failure and nothing is thrown.
            if (challenge.attemptId.isBlank() || challenge.serverClientId.isBlank() || challenge.nonce.isBlank()) {
                GoogleSignInPrepareResult.Failure("Failed to initialize Google sign-in")
            } else {
                GoogleSignInPrepareResult.Success(
                    GoogleSignInChallenge(
                        attemptId = challenge.attemptId,
                        serverClientId = challenge.serverClientId,
                        nonce = challenge.nonce
                    )
                )
            }
        } catch (exception: Exception) {
            // Known server codes in the message become readable text, and anything else keeps its
            // own message or the fallback.
            GoogleSignInPrepareResult.Failure(
                translateGoogleAuthMessage(exception.message, "Failed to initialize Google sign-in")
            )
        }
    }

    /**
     * Verifies [code] against [email] and persists returned tokens when successful.
     */
    suspend fun verifyCode(email: String, code: String, deviceId: String): AuthenticationResult {
        val normalizedEmail = email.trim().lowercase()
        // The code is normalized before validation, so a code typed with spaces still passes the
        // length check.
        val normalizedCode = normalizeVerificationCode(code)

        // Blank input is checked before length, so "abc" gets the "required" message and "12345"
        // gets the 6-digit message.
        if (normalizedEmail.isBlank() || normalizedCode.isBlank()) {
            return AuthenticationResult.Failure("E-mail and code are required")
        }

        if (normalizedCode.length != VERIFICATION_CODE_LENGTH) {
            return AuthenticationResult.Failure("Please enter a valid 6-digit code")
        }

        return try {
            val response = authRepository.verifyCode(normalizedEmail, normalizedCode, deviceId)
            // Tokens are saved before the repository sees them. If saving throws, setAuthToken is
            // skipped and a Failure is returned.
            tokenStorage.saveTokens(response.accessToken, response.refreshToken)
            authRepository.setAuthToken(response.accessToken)

            AuthenticationResult.Success(
                token = response.accessToken,
                accountEmail = response.email?.takeIf { it.isNotBlank() } ?: normalizedEmail
            )
        } catch (exception: Exception) {
            AuthenticationResult.Failure(exception.message ?: "Invalid code")
        }
    }

    /**
     * Verifies Telegram [code] for [phone] and persists returned tokens when successful.
     */
    suspend fun verifyTelegramCode(phone: String, code: String, deviceId: String): AuthenticationResult {
        val normalizedPhone = phone.trim()
        val normalizedCode = normalizeVerificationCode(code)

        if (normalizedPhone.isBlank() || normalizedCode.isBlank()) {
            return AuthenticationResult.Failure("Phone and code are required")
        }

        if (normalizedCode.length != VERIFICATION_CODE_LENGTH) {
            return AuthenticationResult.Failure("Please enter a valid 6-digit code")
        }

        return try {
            val response = authRepository.verifyTelegramCode(normalizedPhone, normalizedCode, deviceId)
            tokenStorage.saveTokens(response.accessToken, response.refreshToken)
            authRepository.setAuthToken(response.accessToken)

            AuthenticationResult.Success(
                token = response.accessToken,
                accountEmail = response.email?.takeIf { it.isNotBlank() }
            )
        } catch (exception: Exception) {
            AuthenticationResult.Failure(exception.message ?: "Invalid code")
        }
    }

    /**
     * Exchanges the Google id token for session tokens under the attempt id. The two local
     * blank-check messages match the texts mapGoogleAuthError gives for missing_attempt_id and
     * missing_id_token.
     */
    suspend fun completeGoogleSignIn(attemptId: String, idToken: String): AuthenticationResult {
        val normalizedAttemptId = attemptId.trim()
        val normalizedIdToken = idToken.trim()
        if (normalizedAttemptId.isBlank()) {
            return AuthenticationResult.Failure("Google sign-in session is missing")
        }
        if (normalizedIdToken.isBlank()) {
            return AuthenticationResult.Failure("Google sign-in did not return the required token")
        }

        return try {
            val response = authRepository.completeGoogleAuth(normalizedAttemptId, normalizedIdToken)
            tokenStorage.saveTokens(response.accessToken, response.refreshToken)
            authRepository.setAuthToken(response.accessToken)

            AuthenticationResult.Success(
                token = response.accessToken,
                accountEmail = response.email?.takeIf { it.isNotBlank() }
            )
        } catch (exception: Exception) {
            AuthenticationResult.Failure(
                translateGoogleAuthMessage(exception.message, "Failed to complete Google sign-in")
            )
        }
    }

    suspend fun startGoogleBrowserSignIn(preferredLanguage: String? = null): GoogleBrowserSignInStartResult {
        return try {
            val session = authRepository.startGoogleBrowserAuth(preferredLanguage)
            // Both the browser URL and the flow id are needed to open the page and to poll it
            // later.
            if (session.url.isBlank() || session.flowId.isBlank()) {
                GoogleBrowserSignInStartResult.Failure("Failed to open Google sign-in")
            } else {
                GoogleBrowserSignInStartResult.Success(
                    GoogleBrowserSignInSession(
                        url = session.url,
                        flowId = session.flowId,
                        pollIntervalMs = session.pollIntervalMs.coerceIn(
                            MIN_GOOGLE_BROWSER_POLL_INTERVAL_MS,
                            MAX_GOOGLE_BROWSER_POLL_INTERVAL_MS
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            GoogleBrowserSignInStartResult.Failure(
                translateGoogleAuthMessage(exception.message, "Failed to open Google sign-in")
            )
        }
    }

    /**
     * One poll step, meant to be called again every pollIntervalMs while the result is Pending.
     * Tokens are stored only on Success.
     */
    suspend fun pollGoogleBrowserSignIn(flowId: String): GoogleBrowserSignInPollResult {
        val normalizedFlowId = flowId.trim()
        if (normalizedFlowId.isBlank()) {
            return GoogleBrowserSignInPollResult.Failure("Google sign-in session is missing")
        }

        return try {
            when (val result = authRepository.pollGoogleBrowserAuth(normalizedFlowId)) {
                GoogleBrowserAuthPollResult.Pending -> {
                    GoogleBrowserSignInPollResult.Pending
                }

                is GoogleBrowserAuthPollResult.Failure -> {
                    // The error code goes straight through the mapping, so an unknown or null code
                    // shows the generic Google failure text.
                    GoogleBrowserSignInPollResult.Failure(mapGoogleAuthError(result.errorCode))
                }

                is GoogleBrowserAuthPollResult.Success -> {
                    // Same order as the verify methods: save to storage first, then set the
                    // repository's token.
                    tokenStorage.saveTokens(result.auth.accessToken, result.auth.refreshToken)
                    authRepository.setAuthToken(result.auth.accessToken)
                    GoogleBrowserSignInPollResult.Success(
                        accountEmail = result.auth.email?.takeIf { it.isNotBlank() }
                    )
                }
            }
        } catch (exception: Exception) {
            GoogleBrowserSignInPollResult.Failure(
                translateGoogleAuthMessage(exception.message, "Failed to complete Google sign-in")
            )
        }
    }

    /**
     * Attempts to resume a previously authenticated session.
     */
    suspend fun restoreSession(): AuthenticationResult {
        // Restores the session from local storage alone, without contacting the server. If there
        // is no access token, this returns a Failure and leaves storage as it is.
        val accessToken = tokenStorage.getAccessToken()
            ?: return AuthenticationResult.Failure("No saved session")

        val refreshToken = tokenStorage.getRefreshToken()
        if (refreshToken.isNullOrBlank()) {
            // An access token without a refresh token is treated as corrupt, so storage and the
            // repository token are both cleared.
            tokenStorage.clear()
            authRepository.setAuthToken(null)
            return AuthenticationResult.Failure("Saved session incomplete")
        }

        // The stored access token is installed as is; it is not checked here for validity or
        // expiry.
        authRepository.setAuthToken(accessToken)
        return AuthenticationResult.Success(token = accessToken)
    }

    /**
     * Clears authentication state from both local storage and remote client context.
     */
    suspend fun logout() {
        // Local tokens are cleared first, then the repository's token is reset to null, the same
        // pair restoreSession uses for an incomplete session.
        tokenStorage.clear()
        authRepository.setAuthToken(null)
    }
}
