/*
 * Sign-in contract covering email codes, Telegram codes and Google, either by exchanging an ID
 * token or by polling a browser flow. The email and Telegram flows send a code first, then verify
 * it with a device id to get an AuthResult. setAuthToken is the only member that does not suspend.
 */
package com.cyrelix.vpn.application.port

interface IAuthenticationRepository {
    suspend fun sendCode(email: String, preferredLanguage: String? = null): Long
    suspend fun verifyCode(email: String, code: String, deviceId: String): AuthResult
    suspend fun sendTelegramCode(
        phone: String,
        preferredLanguage: String? = null,
        webSessionToken: String? = null
    ): Long
    suspend fun verifyTelegramCode(phone: String, code: String, deviceId: String): AuthResult
    suspend fun prepareGoogleAuth(preferredLanguage: String? = null): GoogleAuthPrepareResult
    /**
     * attemptId comes from prepareGoogleAuth.
     */
    suspend fun completeGoogleAuth(attemptId: String, idToken: String): AuthResult
    suspend fun startGoogleBrowserAuth(preferredLanguage: String? = null): GoogleBrowserAuthStartResult
    /**
     * flowId comes from startGoogleBrowserAuth, and a Pending result means the flow has not
     * finished yet.
     */
    suspend fun pollGoogleBrowserAuth(flowId: String): GoogleBrowserAuthPollResult
    suspend fun issueTelegramWebLoginSession(): TelegramWebLoginSessionResult
    fun setAuthToken(token: String?)
}
