/*
 * Runs the sign-in flows (Google by token, browser session or challenge; Telegram link; e-mail and
 * phone codes; restoring and renewing a saved session) over the auth API. Each flow trims or
 * normalizes its input and rejects blanks before calling the API. On success it stores the bearer
 * token and a second value in sessionStore. Exceptions become failure result objects returned as
 * Any?, so callers branch on the result type instead of catching. tokenStore holds a timestamped
 * record written by saveTelegramLoginState and read by refreshSessionIfExpiring, so a refresh
 * finds something only after a save.
 */
package app.auth3

import app.billing2.PhysicalNetworkHolder
import app.fetch2.AuthRepository
import app.fetch2.GoogleFlowContinuation
import app.fetch2.GoogleTokenExchange
import app.fetch2.LoginStartContinuation
import app.model.*
import app.srsp.ClearCredentials
import app.storage.SaveTimestampBlock
import app.storage.SessionStore
import app.storage.StoreContexts
import app.util.HandlerInvoker
import kotlinx.coroutines.withContext

/**
 * sessionStore and tokenStore share a type but play separate roles: one holds the live session,
 * the other the pending request record.
 */
internal class SignInRepository(
    private val api: AuthRepository,
    private val sessionStore: SessionStore,
    private val tokenStore: SessionStore,
    sessionRefresher: ClearCredentials,
) {
    private val clock: () -> Long = CurrentTimeMillisFunction.CURRENT_TIME_MILLIS
    /**
     * Stored as a plain suspend function so logOut can call it directly.
     */
    private val sessionRefresher: suspend () -> Unit = sessionRefresher

    suspend fun completeGoogleSignIn(idToken: String, authCode: String): Any? {
        val t = idToken.trim()
        val a = authCode.trim()
        // The token is checked before the code, so when both are blank the caller sees the
        // missing-session message.
        if (t.isBlank()) return TokenFailure("Google sign-in session is missing")
        if (a.isBlank()) return TokenFailure("Google sign-in did not return the required token")

        return try {
            val (bearer, pub, email) = api.callWithErrorMapping("Failed to complete Google sign-in", GoogleTokenExchange(api, t, a, null))

            // The session is saved before the success object is built; if saving throws, the catch
            // below turns it into a TokenFailure.
            sessionStore.saveSession(bearer, pub)

            // A blank e-mail from the server becomes null, so callers only ever see a real address
            // or null.
            AuthTokenSuccess(bearer, email?.takeIf { it.isNotBlank() })
        } catch (error: Exception) {
            TokenFailure(PhysicalNetworkHolder.messageOrDefault(error.message, "Failed to complete Google sign-in"))
        }
    }

    suspend fun prepareTelegramLogin(): Any? {
        return try {
            val (id, link) = api.callWithErrorMapping("Failed to prepare Telegram login", LoginStartContinuation(api, null, 0))

            // A blank id or link counts as failure even though the call itself succeeded.
            if (id.isBlank() || link.isBlank()) return BrowserFailure("Failed to prepare Telegram login")

            TelegramSessionSuccess(
                TelegramWebLoginSession(
                    id = id,
                    link = link,
                ),
            )
        } catch (error: Exception) {
            BrowserFailure(error.message ?: "Failed to prepare Telegram login")
        }
    }

    suspend fun logOut() {
        // Runs the refresher before clearing the stored session, in that order.
        sessionRefresher()
        sessionStore.clearSession()
    }

    suspend fun completeGoogleSession(sessionId: String): Any? {
        val id = sessionId.trim()
        if (id.isBlank()) return ServerFailure("Google sign-in session is missing")
        return try {
            // The three result branches are matched exhaustively; cancellation maps to a distinct
            // result rather than a failure.
            when (val result = api.callWithErrorMapping("Failed to complete Google sign-in", GoogleFlowContinuation(api, id, null, 0))) {
                GoogleBrowserExchangeResult.Cancelled -> {
                    ExportContinuation
                }
                is GoogleBrowserExchangeResult.Failure -> {
                    ServerFailure(PhysicalNetworkHolder.errorMessage(result.message))
                }
                is GoogleBrowserExchangeResult.Success -> {
                    // Persists the session only on the Success branch; Cancelled and Failure leave
                    // stored state untouched.
                    sessionStore.saveSession(result.session.bearerToken, result.session.cryptoPassword)
                    ShareContinuation(accountEmail = result.session.accountEmail?.takeIf { it.isNotBlank() })
                }
            }
        } catch (error: Exception) {
            ServerFailure(PhysicalNetworkHolder.messageOrDefault(error.message, "Failed to complete Google sign-in"))
        }
    }

    suspend fun initializeGoogleSignIn(): Any? {
        return try {
            val (requestId, state, desktopOauthWebClientId) = api.callWithErrorMapping("Failed to initialize Google sign-in", LoginStartContinuation(api, null, 1))
            // All three fields must be non-blank; any single blank value fails the whole
            // initialization.
            if (requestId.isBlank() || state.isBlank() || desktopOauthWebClientId.isBlank()) {
                return ChallengeFailure("Failed to initialize Google sign-in")
            }
            ChallengeSuccess(
                GoogleSignInChallenge(
                    requestId = requestId,
                    state = state,
                    desktopOauthWebClientId = desktopOauthWebClientId,
                ),
            )
        } catch (error: Exception) {
            ChallengeFailure(PhysicalNetworkHolder.messageOrDefault(error.message, "Failed to initialize Google sign-in"))
        }
    }

    suspend fun restoreSavedSession(): Any? {
        // With no token stored, nothing is cleared and a failure is returned.
        val bearer = sessionStore.readToken() ?: return TokenFailure("No saved session")
        val email = sessionStore.readAccountEmail()
        // A token without an e-mail counts as a broken session and is wiped, so the next restore
        // fails at the token check.
        if (email.isNullOrBlank()) {
            sessionStore.clearSession()
            return TokenFailure("Saved session incomplete")
        }
        return AuthTokenSuccess(accessToken = bearer, accountEmail = null)
    }

    suspend fun refreshSessionIfExpiring(): Any? {
        val record = tokenStore.loadRecord() ?: return NothingToRefresh
        // Example: with the clock at 1,000,000 ms and loadedAtMs at 500,000, elapsed is 500,000.
        // That is within 600,000, so the record is renewed.
        val elapsed = clock() - record.loadedAtMs
        // Records from the future or older than ten minutes are dropped.
        if (elapsed < 0L || elapsed > 600_000L) {
            tokenStore.updateRecord()
            return NothingToRefresh
        }
        // A null result from signInWithEmail (the challenge is not finished yet) returns
        // ConnectionStore and keeps the record, so a later call can retry.
        val renewed = signInWithEmail(record.accountEmail) as TokenResult? ?: return ConnectionStore
        // The record is updated only after a non-null renewal, alongside the earlier drop of stale
        // records.
        tokenStore.updateRecord()
        return FinishedResult(renewed)
    }

    suspend fun signInWithEmail(email: String): Any? {
        val polled = api.pollSrsIdAuth(email)
        val accepted = when (polled) {
            // ChallengeNone yields null, which refreshSessionIfExpiring reads as "not ready yet".
            // The error code "email_code_required" maps to its own message key; every other code
            // maps to a generic failure key.
            ChallengeNone -> return null
            is ChallengeError -> return TokenFailure(if (polled.code == "email_code_required") "srs_id_email_code_required" else "srs_id_failed")
            is ChallengeSucceeded -> polled.session
        }

        sessionStore.saveSession(accepted.bearerToken, accepted.cryptoPassword)
        return AuthTokenSuccess(accepted.bearerToken, accountEmail = null)
    }

    /**
     * The e-mail is lowercased as well as trimmed, so differently cased addresses reach the API as
     * one value.
     */
    suspend fun sendEmailCode(email: String, captcha: String): Any? {
        val normalEmail = email.trim().lowercase()
        if (normalEmail.isBlank()) return SendCodeFailure("E-mail is required")

        return try {
            // The server cooldown has a floor of 60 seconds: 30 becomes 60, while 90 stays 90.
            val cooldown = api.sendCode(normalEmail, captcha).coerceAtLeast(60L)
            ResendSuccess(cooldown.toInt())
        } catch (error: Exception) {
            SendCodeFailure(error.message ?: "Failed to send code")
        }
    }

    suspend fun saveTelegramLoginState(): ApiResult {
        val result = api.startSrsIdAuth()
        val startedAt = clock()
        // The request id and start time are written inside the store's own context.
        // refreshSessionIfExpiring later measures elapsed time from this stamp.
        withContext(StoreContexts.contextFor(tokenStore.store), SaveTimestampBlock(tokenStore, result.requestId, startedAt, null))
        return result
    }

    suspend fun sendPhoneCode(phone: String, captcha: String, pubKeyB64: String): Any? {
        val normalPhone = phone.trim()
        if (normalPhone.isBlank()) return SendCodeFailure("Phone is required")

        return try {
            // Same 60-second floor as sendEmailCode.
            val cooldown = api.sendTelegramCode(normalPhone, captcha, pubKeyB64).coerceAtLeast(60L)
            ResendSuccess(cooldown.toInt())
        } catch (error: Exception) {
            SendCodeFailure(error.message ?: "Failed to send code")
        }
    }

    suspend fun openGoogleSignIn(clientId: String): Any? {
        return try {
            val response = api.callWithErrorMapping("Failed to open Google sign-in", GoogleFlowContinuation(api, clientId, null, 1))
            // A blank qrData or verifier fails the open even when the call returned.
            if (response.qrData.isBlank() || response.verifier.isBlank()) return SignInFailure("Failed to open Google sign-in")

            BrowserSessionSuccess(
                GoogleBrowserSignInSession(
                    sessionId = response.qrData,
                    link = HandlerInvoker.clamp(response.pollIntervalMs, 1000, 5000),
                    accountEmail = response.verifier,
                ),
            )
        } catch (error: Exception) {
            SignInFailure(PhysicalNetworkHolder.messageOrDefault(error.message, "Failed to open Google sign-in"))
        }
    }

    suspend fun verifyPhoneCode(phone: String, code: String, pubKeyB64: String, accountEmail: String?): Any? {
        val normalPhone = phone.trim()
        // The length check runs on the normalized code, so only exactly six characters after
        // normalization pass.
        val normalCode = PhysicalNetworkHolder.normalizeCode(code)
        if (normalPhone.isBlank() || normalCode.isBlank()) return TokenFailure("Phone and code are required")
        if (normalCode.length != 6) return TokenFailure("Please enter a valid 6-digit code")

        return try {
            val (bearer, pub, email) = api.verifyTelegramCode(normalPhone, normalCode, pubKeyB64, accountEmail)
            sessionStore.saveSession(bearer, pub)
            AuthTokenSuccess(accessToken = bearer, accountEmail = email?.takeIf { it.isNotBlank() })
        } catch (error: Exception) {
            TokenFailure(error.message ?: "Invalid code")
        }
    }

    suspend fun verifyEmailCode(email: String, code: String, pubKeyB64: String, accountEmail: String?): Any? {
        val normalEmail = email.trim().lowercase()
        val normalCode = PhysicalNetworkHolder.normalizeCode(code)
        if (normalEmail.isBlank() || normalCode.isBlank()) return TokenFailure("E-mail and code are required")
        if (normalCode.length != 6) return TokenFailure("Please enter a valid 6-digit code")

        return try {
            val (bearer, pub, email) = api.verifyCode(normalEmail, normalCode, pubKeyB64, accountEmail)
            sessionStore.saveSession(bearer, pub)
            // Unlike the phone flow, a missing server e-mail falls back to the normalized address
            // the user typed.
            AuthTokenSuccess(accessToken = bearer, accountEmail = email?.takeIf { it.isNotBlank() } ?: normalEmail)
        } catch (error: Exception) {
            TokenFailure(error.message ?: "Invalid code")
        }
    }
}
