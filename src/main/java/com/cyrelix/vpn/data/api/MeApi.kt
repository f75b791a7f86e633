package com.cyrelix.vpn.data.api

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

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
    @f_2("me/servers")
    suspend fun getServers(): ServersResponse

    @f_2("me/subscription")
    suspend fun getSubscription(): SubscriptionResponse

    @f_2("me/phone")
    suspend fun getPhoneMe(): PhoneMeResponse

    @f_2("me/devices")
    suspend fun getDevices(): DevicesResponse

    @o_2("me/hmac-issue")
    suspend fun hmacIssue(
        @a_2 body: HmacIssueRequest,
    ): HmacIssueResponse

    /**
     * Declared without a return type, so no part of the response reaches the caller.
     */
    @o_2("me/report-error")
    suspend fun reportClientError(
        @a_2 body: ClientErrorReportRequest,
    )

    /**
     * The trailing slash is part of this path and sets it apart from the telemetry sub-paths;
     * dropping it changes the request path.
     */
    @o_2("api/telemetry/")
    suspend fun postTelemetry(
        @a_2 body: TelemetryIngestRequest,
    )

    @f_2("api/telemetry/network-key")
    suspend fun getNetworkKey(): NetworkKeyResponse

    @o_2("api/telemetry/connection")
    suspend fun postConnectionAttempt(
        @a_2 body: ConnectionAttemptRequest,
    )

    /** Support conversations, filtered by status. */
    @f_2("api/support/conversations")
    suspend fun listSupportConversations(
        @t_2("status") status: String? = "all",
    ): SupportConversationsResponse

    @o_2("api/support/conversations")
    suspend fun createSupportConversation(
        @a_2 body: SupportConversationCreateRequest,
    ): SupportConversationResponse

    /**
     * Attachment variants use their own path and request type, separate from the plain create
     * call.
     */
    @o_2("api/support/conversations/with-attachments")
    suspend fun createSupportConversationWithAttachments(
        @a_2 body: SupportConversationWithAttachmentsRequest,
    ): SupportConversationResponse

    @f_2("api/support/conversations/{id}/messages")
    suspend fun listSupportMessages(
        @s_2("id") conversationId: String,
    ): SupportMessagesResponse

    /**
     * Posting returns SupportMessagesResponse, the same type as listing, not a single message.
     */
    @o_2("api/support/conversations/{id}/messages")
    suspend fun postSupportMessage(
        @s_2("id") conversationId: String,
        @a_2 body: SupportMessageRequest,
    ): SupportMessagesResponse

    @o_2("api/support/conversations/{id}/messages/with-attachments")
    suspend fun postSupportMessageWithAttachments(
        @s_2("id") conversationId: String,
        @a_2 body: SupportMessageWithAttachmentsRequest,
    ): SupportMessagesResponse

    /** Updates a support conversation. */
    @retrofit2.http.PATCH("api/support/conversations/{id}")
    suspend fun updateSupportConversation(
        @s_2("id") conversationId: String,
        @a_2 body: SupportConversationUpdateRequest,
    ): SupportConversationResponse

    /**
     * All six header values are required parameters with no defaults, so every connect call must
     * supply each one alongside the body.
     */
    @o_2("api/connect")
    suspend fun connect(
        @a_2 body: ConnectRequest,
        @i_2("X-Device-Id") deviceId: String,
        @i_2("X-SRS-Client") srsClient: String,
        @i_2("X-SRS-Timestamp") srsTimestamp: String,
        @i_2("X-SRS-Signature") srsSignature: String,
        @i_2("X-Nonce") nonce: String,
        @i_2("X-Key-Id") keyId: String?,
    ): ConnectResponse

    /**
     * The {id} segment is filled from deviceId.
     */
    @retrofit2.http.DELETE("me/devices/{id}/revoke")
    suspend fun revokeDevice(
        @s_2("id") deviceId: String,
    )

    @o_2("me/web-handoff")
    suspend fun createWebHandoff(
        @a_2 body: WebHandoffRequest,
    ): WebHandoffResponse

    /** Confirms a Google Play subscription purchase with the server. */
    @o_2("me/billing/google-play/confirm")
    suspend fun confirmGooglePlayPurchase(
        @a_2 body: GooglePlayConfirmRequest,
    ): GooglePlayConfirmResponse
}
