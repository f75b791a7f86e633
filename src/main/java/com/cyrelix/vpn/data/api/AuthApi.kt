/*
 * Retrofit declarations for the sign-in calls: sending and verifying codes, Telegram codes and web
 * sessions, native Google and SrsId flows that are started and then polled, and token refresh.
 * Each is a suspend function, so callers run it from a coroutine and get back the parsed body or
 * an exception.
 */
package com.cyrelix.vpn.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    @POST("auth/send-code")
    suspend fun sendCode(@Body request: SendCodeRequest): SendCodeResponse

    @POST("api/auth/verify-code")
    suspend fun verifyCode(@Body request: VerifyCodeRequest): VerifyCodeResponse

    @POST("auth/telegram/start")
    suspend fun sendTelegramCode(@Body request: TelegramStartRequest): TelegramStartResponse

    @POST("auth/telegram/verify")
    suspend fun verifyTelegramCode(@Body request: TelegramVerifyRequest): VerifyCodeResponse

    @POST("auth/telegram/web-session")
    suspend fun issueTelegramWebLoginSession(): TelegramWebLoginSessionResponse

    @GET("auth/google/native/prepare")
    suspend fun prepareGoogleAuth(): GoogleNativePrepareResponse

    @GET("auth/google/native/start")
    suspend fun startGoogleAuth(
        @Query("locale") locale: String? = null
    ): GoogleNativeStartResponse

    @GET("auth/google/native/poll")
    suspend fun pollGoogleAuth(
        @Query("flow_id") flowId: String
    ): GoogleNativePollResponse

    @POST("auth/google/native/token")
    suspend fun completeGoogleAuth(
        @Body request: GoogleNativeTokenRequest
    ): GoogleNativeTokenResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under the
     * base URL's path.
     */
    @POST("/api/auth/srs-id/native/start/")
    suspend fun startSrsIdAuth(): SrsIdNativeStartResponse

    @POST("/api/auth/srs-id/native/poll/")
    suspend fun pollSrsIdAuth(
        @Body request: SrsIdNativePollRequest
    ): SrsIdNativePollResponse

    @POST("api/auth/refresh")
    suspend fun refresh(@Body request: RefreshRequest): RefreshResponse
}
