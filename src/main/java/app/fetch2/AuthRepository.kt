/*
 * Wraps AuthApi sign-in calls (email code, Telegram code, and a polled single sign-on flow),
 * turning replies into a resend cooldown in seconds, AuthTokens, an ApiResult or an
 * SrsIdAuthState. Missing or malformed fields raise IllegalStateException through error or
 * IllegalArgumentException through require. In the single sign-on flow, startSrsIdAuth yields a
 * poll token that callers pass to pollSrsIdAuth until it stops returning Pending.
 * callWithErrorMapping can wrap any call to turn an n_2 into an IllegalStateException with a
 * readable message.
 */
package app.fetch2

import com.cyrelix.vpn.data.api.AuthApi
import com.cyrelix.vpn.data.api.SendCodeRequest
import com.cyrelix.vpn.data.api.SrsIdNativePollRequest
import com.cyrelix.vpn.data.api.TelegramStartRequest
import com.cyrelix.vpn.data.api.TelegramVerifyRequest
import com.cyrelix.vpn.data.api.VerifyCodeRequest
import json.JsonCodec
import m6.ApiResult
import m6.AuthTokens
import m6.SrsIdAuthState
import yb.n_2

class AuthRepository(
    val api: AuthApi,
) {

    private val json = JsonCodec()

    suspend fun sendCode(email: String, purpose: String): Long {
        val response = api.sendCode(
            SendCodeRequest(
                email = email,
                purpose = purpose,
            ),
        )
        // A missing or negative cooldown falls back to 60 seconds: null or -5 gives 60, while 0 is
        // kept and allows an immediate resend.
        return response.resend_cooldown_seconds?.takeIf { seconds -> seconds >= 0L } ?: 60L
    }

    suspend fun sendTelegramCode(userId: String, username: String?, firstName: String?): Long {
        val response = api.sendTelegramCode(
            TelegramStartRequest(
                userId = userId,
                username = username,
                firstName = firstName,
            ),
        )
        // An undelivered code throws IllegalStateException before the cooldown is read, so no
        // cooldown is returned for a code that was not sent.
        if (!response.code_delivered) {
            error("Telegram code was not sent. Open the Contoso bot and tap Start, then try again.")
        }
        return response.resend_cooldown_seconds?.takeIf { seconds -> seconds >= 0L } ?: 60L
    }

    suspend fun verifyCode(email: String, code: String, deviceId: String, deviceName: String): AuthTokens {
        val response = api.verifyCode(
            VerifyCodeRequest(
                email = email,
                code = code,
                deviceId = deviceId,
                deviceName = deviceName,
            ),
        )
        val access = response.accessTokenOrNull()
            ?: error("Authentication failed: access token missing in API response")
        // A blank refresh token counts as missing, and a blank email is stored as null rather than
        // an empty string.
        val refresh = response.refresh_token?.takeIf { it.isNotBlank() }
            ?: error("Authentication failed: refresh token missing in API response")
        return AuthTokens(
            accessToken = access,
            refreshToken = refresh,
            emailFromToken = response.email?.takeIf { it.isNotBlank() },
        )
    }

    suspend fun verifyTelegramCode(userId: String, code: String, deviceId: String, deviceName: String): AuthTokens {
        val response = api.verifyTelegramCode(
            TelegramVerifyRequest(
                userId = userId,
                code = code,
                deviceId = deviceId,
                deviceName = deviceName,
            ),
        )
        val access = response.accessTokenOrNull()
            ?: error("Authentication failed: access token missing in API response")
        val refresh = response.refresh_token?.takeIf { it.isNotBlank() }
            ?: error("Authentication failed: refresh token missing in API response")
        return AuthTokens(
            accessToken = access,
            refreshToken = refresh,
            emailFromToken = response.email?.takeIf { it.isNotBlank() },
        )
    }

    suspend fun startSrsIdAuth(): ApiResult {
        val response = api.startSrsIdAuth()
        val beginUrl = response.beginUrl
        val pollToken = response.pollToken
        // matches needs the whole string to fit, so the begin URL must end right after a ticket of
        // exactly 43 letters, digits, underscores or hyphens, and the poll token must have that
        // same shape.
        require(SRS_ID_BEGIN_URL_REGEX.matches(beginUrl))
        require(SRS_ID_TOKEN_REGEX.matches(pollToken))
        return ApiResult(
            beginUrl = beginUrl,
            pollToken = pollToken,
        )
    }

    suspend fun pollSrsIdAuth(pollToken: String): SrsIdAuthState {
        val response = api.pollSrsIdAuth(SrsIdNativePollRequest(pollToken = pollToken))
        // Statuses are compared exactly, without trimming or case folding, so "Pending" falls
        // through to Failed.
        return when (response.status) {
            "pending" -> SrsIdAuthState.Pending
            "signed_in" -> {
                // A signed_in reply without a non-blank token or refresh token throws
                // IllegalArgumentException instead of returning Failed.
                val access = requireNotNull(response.token?.takeIf { it.isNotBlank() })
                val refresh = requireNotNull(response.refreshToken?.takeIf { it.isNotBlank() })
                SrsIdAuthState.SignedIn(
                    tokens = AuthTokens(
                        accessToken = access,
                        refreshToken = refresh,
                        emailFromToken = null,
                    ),
                )
            }
            else -> SrsIdAuthState.Failed(response.error)
        }
    }

    /**
     * Only n_2 is caught; any other exception from block passes through unchanged.
     */
    suspend fun <T> callWithErrorMapping(defaultMessage: String, block: suspend () -> T): T {
        return try {
            block()
        } catch (error: n_2) {
            val raw = error.h?.errorBody()?.f()?.trim().orEmpty()
            // The parsed error body is only used for its message field.
            val parsedMessage = if (raw.isBlank()) null else runCatching {
                // A parse failure becomes null through runCatching, so the next message source is
                // used.
                json.parse(ApiErrorBody::class.java, raw)?.message
            }.getOrNull()
            // The message is the non-blank parsed message, then error.g, then defaultMessage; a
            // body of {"message":""} skips to error.g. The caught exception stays attached as the
            // cause.
            throw IllegalStateException(parsedMessage?.takeIf { it.isNotBlank() } ?: error.g ?: defaultMessage, error)
        }
    }

    private companion object {
        /**
         * Must stay declared before the URL regex, whose pattern is built from this one when the
         * companion initializes.
         */
        private val SRS_ID_TOKEN_REGEX = Regex("[A-Za-z0-9_-]{43}")
        private val SRS_ID_BEGIN_URL_REGEX =
            Regex(
                "https://login\\.contoso\\.example/api/auth/sso/native/begin/\\?ticket=${SRS_ID_TOKEN_REGEX.pattern}",
            )
    }
}
