/*
 * Finishes a Google sign-in by sending the ID token and optional authorization code to
 * AuthRepository.api and wrapping the reply in AuthTokens.
 */
package app.fetch2

import com.cyrelix.vpn.data.api.GoogleNativeTokenRequest
import m6.AuthTokens

internal class GoogleTokenExchange(
    private val repository: AuthRepository,
    private val idToken: String,
    private val authCode: String?,
) : suspend () -> AuthTokens {

    override suspend fun invoke(): AuthTokens {
        val response = repository.api.completeGoogleAuth(
            GoogleNativeTokenRequest(
                id_token = idToken,
                authorization_code = authCode,
            ),
        )
        val accessToken = response.access_token
        val refreshToken = response.refresh_token
        // Only the email is checked: a blank one becomes null, while both tokens are taken from
        // the response as they are.
        val email = response.email?.takeIf { it.isNotBlank() }
        return AuthTokens(
            accessToken = accessToken,
            refreshToken = refreshToken,
            emailFromToken = email,
        )
    }
}
