/*
 * Calls one AuthApi endpoint chosen by kind and wraps its reply in a TelegramWebLogin or a
 * GoogleNativePrepare for the caller.
 */
package app.fetch2

import com.cyrelix.vpn.data.api.GoogleNativePrepareResponse
import com.cyrelix.vpn.data.api.TelegramWebLoginSessionResponse
import m6.GoogleNativePrepare
import m6.TelegramWebLogin

// kind 0 opens a Telegram web login session; any other value prepares the Google sign-in.
internal class LoginStartContinuation(
    private val repository: AuthRepository,
    private val kind: Int,
) : suspend () -> Any {

    override suspend fun invoke(): Any = when (kind) {
        0 -> {
            val response: TelegramWebLoginSessionResponse = repository.api.issueTelegramWebLoginSession()
            TelegramWebLogin(response.token, response.deep_link)
        }
        else -> {
            val response: GoogleNativePrepareResponse = repository.api.prepareGoogleAuth()
            // Fields are passed by position, so this order must follow the GoogleNativePrepare
            // constructor.
            GoogleNativePrepare(response.attempt_id, response.server_client_id, response.nonce)
        }
    }
}
