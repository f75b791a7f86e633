/*
 * Declares the Retrofit service for account, device, telemetry, support, connect and billing
 * calls. Retrofit turns each suspend function into an HTTP request on a path resolved against the
 * client's base URL. @Body objects are encoded by the configured converter, and responses are
 * decoded into the declared types. Functions with no return type ignore the response body, and a
 * non-2xx status makes the call throw instead of returning.
 */
package com.cyrelix.vpn.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API endpoints:
 * - POST /me/hmac-issue
 * - POST /api/connect
 * - GET /me/devices, /me/devices/{id}/revoke
 * - GET /me/phone
 * - GET /me/servers, GET /me/subscription, GET /api/telemetry/network-key
 * - POST /me/billing/google-play/confirm
 */
interface MeApi {
    @GET("me/servers")
    suspend fun getServers(): ServersResponse

    @GET("me/subscription")
    suspend fun getSubscription(): SubscriptionResponse

    @GET("me/phone")
    suspend fun getPhoneMe(): PhoneMeResponse

    @GET("me/devices")
    suspend fun getDevices(): DevicesResponse

    @POST("me/hmac-issue")
    suspend fun hmacIssue(
        @Body body: HmacIssueRequest,
    ): HmacIssueResponse

    @POST("me/report-error")
    suspend fun reportClientError(
        @Body body: ClientErrorReportRequest,
    )

    /**
     * The trailing slash is sent as part of the path, so the server receives api/telemetry/ rather
     * than api/telemetry.
     */
    @POST("api/telemetry/")
    suspend fun postTelemetry(
        @Body body: TelemetryIngestRequest,
    )

    @GET("api/telemetry/network-key")
    suspend fun getNetworkKey(): NetworkKeyResponse

    @POST("api/telemetry/connection")
    suspend fun postConnectionAttempt(
        @Body body: ConnectionAttemptRequest,
    )

    /** Support conversations, filtered by status. */
    @GET("api/support/conversations")
    suspend fun listSupportConversations(
        @Query("status") status: String? = "all",
    ): SupportConversationsResponse

    @POST("api/support/conversations")
    suspend fun createSupportConversation(
        @Body body: SupportConversationCreateRequest,
    ): SupportConversationResponse

    /**
     * The attachment variants post to their own path and carry attachments inside the encoded body
     * object, not as multipart parts.
     */
    @POST("api/support/conversations/with-attachments")
    suspend fun createSupportConversationWithAttachments(
        @Body body: SupportConversationWithAttachmentsRequest,
    ): SupportConversationResponse

    @GET("api/support/conversations/{id}/messages")
    suspend fun listSupportMessages(
        @Path("id") conversationId: String,
    ): SupportMessagesResponse

    /**
     * Posting returns the same SupportMessagesResponse type as listing, not a single message
     * object.
     */
    @POST("api/support/conversations/{id}/messages")
    suspend fun postSupportMessage(
        @Path("id") conversationId: String,
        @Body body: SupportMessageRequest,
    ): SupportMessagesResponse

    @POST("api/support/conversations/{id}/messages/with-attachments")
    suspend fun postSupportMessageWithAttachments(
        @Path("id") conversationId: String,
        @Body body: SupportMessageWithAttachmentsRequest,
    ): SupportMessagesResponse

    /** Updates a support conversation. */
    @retrofit2.http.PATCH("api/support/conversations/{id}")
    suspend fun updateSupportConversation(
        @Path("id") conversationId: String,
        @Body body: SupportConversationUpdateRequest,
    ): SupportConversationResponse

    /**
     * Each header argument becomes a request header of that name. A null keyId makes Retrofit omit
     * X-Key-Id, while the other values are non-null and so are always sent. The caller supplies
     * the SRS timestamp, signature and nonce, because this interface does not compute them.
     */
    @POST("api/connect")
    suspend fun connect(
        @Body body: ConnectRequest,
        @Header("X-Device-Id") deviceId: String,
        @Header("X-SRS-Client") srsClient: String,
        @Header("X-SRS-Timestamp") srsTimestamp: String,
        @Header("X-SRS-Signature") srsSignature: String,
        @Header("X-Nonce") nonce: String,
        @Header("X-Key-Id") keyId: String?,
    ): ConnectResponse

    /**
     * Uses HTTP DELETE on the revoke path. The only sign of success is that the call returns
     * without throwing.
     */
    @retrofit2.http.DELETE("me/devices/{id}/revoke")
    suspend fun revokeDevice(
        @Path("id") deviceId: String,
    )

    @POST("me/web-handoff")
    suspend fun createWebHandoff(
        @Body body: WebHandoffRequest,
    ): WebHandoffResponse

    /** Confirms a Google Play subscription purchase with the server. */
    @POST("me/billing/google-play/confirm")
    suspend fun confirmGooglePlayPurchase(
        @Body body: GooglePlayConfirmRequest,
    ): GooglePlayConfirmResponse
}
