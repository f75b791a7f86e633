/*
 * Adapts the authentication API client to the repository port for email-code, Google and Telegram
 * sign-in, turning each API response into the port's result types. Each method builds a request,
 * awaits the suspend API call and maps the fields, applying defaults for cooldowns and poll
 * intervals and rejecting blank tokens where it checks them. The Google and Telegram-session
 * methods run inside runAuthCall, which turns Retrofit HttpException into IllegalStateException;
 * the email and Telegram code methods let call failures propagate unchanged. Browser Google
 * sign-in is a start call giving a flow id and interval, then repeated polls until the result
 * stops being Pending.
 */
package com.cyrelix.vpn.infrastructure.repository

import com.cyrelix.vpn.application.port.AuthResult
import com.cyrelix.vpn.application.port.GoogleAuthPrepareResult
import com.cyrelix.vpn.application.port.GoogleBrowserAuthPollResult
import com.cyrelix.vpn.application.port.GoogleBrowserAuthStartResult
import com.cyrelix.vpn.application.port.IAuthenticationRepository
import com.cyrelix.vpn.application.port.TelegramWebLoginSessionResult
import com.cyrelix.vpn.data.api.AuthApi
import com.cyrelix.vpn.data.api.GoogleNativeTokenRequest
import com.cyrelix.vpn.data.api.SendCodeRequest
import com.cyrelix.vpn.data.api.TelegramStartRequest
import com.cyrelix.vpn.data.api.TelegramVerifyRequest
import com.cyrelix.vpn.data.api.VerifyCodeRequest
import com.google.gson.Gson
import retrofit2.HttpException

class AuthRepositoryAdapter(
    private val authApi: AuthApi
) : IAuthenticationRepository {

    private var currentToken: String? = null
    /**
     * Used only by parseApiErrorMessage to read JSON error bodies.
     */
    private val gson = Gson()

    override fun setAuthToken(token: String?) {
        currentToken = token
    }

    override suspend fun sendCode(email: String, preferredLanguage: String?): Long {
        val response = authApi.sendCode(
            SendCodeRequest(
                email = email,
                preferred_language = preferredLanguage
            )
        )
        // A missing or negative cooldown falls back to 60 seconds; for example -5 becomes 60,
        // while 0 is kept as 0.
        return response.resend_cooldown_seconds?.takeIf { it >= 0L } ?: 60L
    }

    override suspend fun verifyCode(email: String, code: String, deviceId: String): AuthResult {
        val response = authApi.verifyCode(
            VerifyCodeRequest(
                email,
                code,
                deviceId,
                null
            )
        )
        // Missing tokens throw IllegalStateException here directly; this method does not use
        // runAuthCall, so an HttpException from the call above reaches the caller unconverted.
        val accessToken = response.accessTokenOrNull()
            ?: throw IllegalStateException("Authentication failed: access token missing in API response")
        // A blank refresh token is treated the same as an absent one.
        val refreshToken = response.refresh_token?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("Authentication failed: refresh token missing in API response")
        // A blank email is normalised to null rather than rejected.
        val resolvedEmail = response.email?.takeIf { it.isNotBlank() }
        return AuthResult(
            accessToken = accessToken,
            refreshToken = refreshToken,
            email = resolvedEmail
        )
    }

    override suspend fun prepareGoogleAuth(preferredLanguage: String?): GoogleAuthPrepareResult {
        return runAuthCall("Failed to initialize Google sign-in") {
            val response = authApi.prepareGoogleAuth()
            GoogleAuthPrepareResult(
                attemptId = response.attempt_id,
                serverClientId = response.server_client_id,
                nonce = response.nonce
            )
        }
    }

    override suspend fun completeGoogleAuth(attemptId: String, idToken: String): AuthResult {
        return runAuthCall("Failed to complete Google sign-in") {
            val response = authApi.completeGoogleAuth(
                GoogleNativeTokenRequest(
                    attempt_id = attemptId,
                    id_token = idToken
                )
            )
            // Tokens are taken from the response as they are; only the email is normalised to null
            // when blank.
            AuthResult(
                accessToken = response.access_token,
                refreshToken = response.refresh_token,
                email = response.email?.takeIf { it.isNotBlank() }
            )
        }
    }

    override suspend fun startGoogleBrowserAuth(preferredLanguage: String?): GoogleBrowserAuthStartResult {
        return runAuthCall("Failed to open Google sign-in") {
            val response = authApi.startGoogleAuth(locale = preferredLanguage)
            // When the server omits the interval, 1500 ms is used.
            GoogleBrowserAuthStartResult(
                url = response.url,
                flowId = response.flow_id,
                pollIntervalMs = response.poll_interval_ms ?: DEFAULT_GOOGLE_POLL_INTERVAL_MS
            )
        }
    }

    override suspend fun pollGoogleBrowserAuth(flowId: String): GoogleBrowserAuthPollResult {
        return runAuthCall("Failed to complete Google sign-in") {
            val response = authApi.pollGoogleAuth(flowId = flowId)
            // Status is trimmed and lowercased, so " Success " matches the success branch; any
            // unrecognised status becomes a Failure with the server's error code, or
            // "token_exchange_failed" when that is null, while "failed" and "error" pass the error
            // code through even if it is null.
            when (response.status.trim().lowercase()) {
                "pending" -> GoogleBrowserAuthPollResult.Pending
                "failed", "error" -> GoogleBrowserAuthPollResult.Failure(response.error_code)
                "success", "completed", "ok" -> {
                    // A success status still yields Failure("token_issue_failed") if either token
                    // is missing or blank; return@runAuthCall makes that the lambda's result.
                    val accessToken = response.access_token?.takeIf { it.isNotBlank() }
                        ?: return@runAuthCall GoogleBrowserAuthPollResult.Failure("token_issue_failed")
                    val refreshToken = response.refresh_token?.takeIf { it.isNotBlank() }
                        ?: return@runAuthCall GoogleBrowserAuthPollResult.Failure("token_issue_failed")
                    GoogleBrowserAuthPollResult.Success(
                        auth = AuthResult(
                            accessToken = accessToken,
                            refreshToken = refreshToken,
                            email = response.email?.takeIf { it.isNotBlank() }
                        )
                    )
                }
                else -> GoogleBrowserAuthPollResult.Failure(response.error_code ?: "token_exchange_failed")
            }
        }
    }

    override suspend fun sendTelegramCode(
        phone: String,
        preferredLanguage: String?,
        webSessionToken: String?
    ): Long {
        val response = authApi.sendTelegramCode(
            TelegramStartRequest(
                phone = phone,
                preferred_language = preferredLanguage,
                web_session_token = webSessionToken
            )
        )
        // The cooldown is only returned once the server confirms delivery; otherwise the caller
        // gets an exception with a user-facing hint.
        if (!response.code_delivered) {
            throw IllegalStateException("Telegram code was not sent. Open the SampleVpn bot and tap Start, then try again.")
        }
        // Same cooldown defaulting as sendCode: absent or negative gives 60 seconds.
        return response.resend_cooldown_seconds?.takeIf { it >= 0L } ?: 60L
    }

    override suspend fun issueTelegramWebLoginSession(): TelegramWebLoginSessionResult {
        return runAuthCall("Failed to prepare Telegram login") {
            val response = authApi.issueTelegramWebLoginSession()
            TelegramWebLoginSessionResult(
                token = response.token,
                deepLink = response.deep_link
            )
        }
    }

    override suspend fun verifyTelegramCode(phone: String, code: String, deviceId: String): AuthResult {
        val response = authApi.verifyTelegramCode(
            TelegramVerifyRequest(
                phone,
                code,
                deviceId,
                null
            )
        )
        // Same token checks as verifyCode: missing access token or blank refresh token throws, and
        // a blank email becomes null.
        val accessToken = response.accessTokenOrNull()
            ?: throw IllegalStateException("Authentication failed: access token missing in API response")
        val refreshToken = response.refresh_token?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("Authentication failed: refresh token missing in API response")
        val resolvedEmail = response.email?.takeIf { it.isNotBlank() }
        return AuthResult(
            accessToken = accessToken,
            refreshToken = refreshToken,
            email = resolvedEmail
        )
    }

    // Turns HTTP errors into IllegalStateException carrying the server's message, or the fallback.
    private suspend fun <T> runAuthCall(
        fallbackMessage: String,
        block: suspend () -> T
    ): T {
        // Only HttpException is converted; other exceptions thrown by the block, such as I/O
        // errors, pass through unchanged.
        return try {
            block()
        } catch (e: HttpException) {
            // The original HttpException is kept as the cause so the status and body remain
            // available.
            throw IllegalStateException(parseApiErrorMessage(e) ?: fallbackMessage, e)
        }
    }

    private fun parseApiErrorMessage(exception: HttpException): String? {
        // A null response or error body yields an empty string, so the blank check below covers
        // both.
        val raw = exception.response()?.errorBody()?.string()?.trim().orEmpty()
        // With no body, the HTTP status message is used; if that is blank too, null makes
        // runAuthCall use its fallback text.
        if (raw.isBlank()) return exception.message().takeIf { it.isNotBlank() }
        // runCatching keeps a non-JSON body from throwing; a body of {"message":"Invalid code"}
        // gives "Invalid code", while unparseable or message-less bodies drop back to the status
        // message.
        return runCatching {
            gson.fromJson(raw, ApiErrorResponse::class.java)?.message
        }.getOrNull()?.takeIf { it.isNotBlank() } ?: exception.message().takeIf { it.isNotBlank() }
    }

    /**
     * Only the message field is mapped; Gson ignores any other fields in the error body.
     */
    private data class ApiErrorResponse(
        val message: String? = null
    )

    private companion object {
        /**
         * Applied by startGoogleBrowserAuth when the start response has no poll interval.
         */
        const val DEFAULT_GOOGLE_POLL_INTERVAL_MS = 1500
    }
}
