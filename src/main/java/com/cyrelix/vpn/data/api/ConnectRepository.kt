/*
 * Wraps one account API client for subscription, server, device, support and diagnostics calls,
 * and builds signed connect requests. A mutex guards a lazily issued HMAC key and its id:
 * requestCredentials issues one on first use, warmUp issues one ahead of time, and
 * refreshCredentials clears it so the next request issues a new one. Each connect request hashes
 * the JSON body and signs method, path, hash, server-clock timestamp, a random nonce and the
 * device id. The request goes through a credential transport that can be replaced separately. The
 * last connect response is kept briefly so consumeCachedCredentials can hand it out once for the
 * same server.
 */
package com.cyrelix.vpn.data.api

import android.util.Base64
import com.cyrelix.vpn.application.port.IServerTimeProvider
import com.cyrelix.vpn.data.auth.TokenStore
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * When credentialApiFactory is given, it is invoked once at construction and again on each
 * resetCredentialTransport; without it, key issuing and connect go through meApi.
 */
class ConnectRepository(
    private val meApi: MeApi,
    private val tokenStore: TokenStore,
    private val deviceIdProvider: () -> String,
    private val serverTimeProvider: IServerTimeProvider,
    private val credentialApiFactory: (() -> MeApi)? = null,
) {
    /**
     * Serialises key issuing and clearing, so concurrent callers waiting on a missing key trigger
     * one issue request rather than one each.
     */
    private val mutex = Mutex()
    private val gson = Gson()

    /**
     * Both fields are read and written only inside the mutex; a null hmacKey means a key must be
     * issued before the next connect.
     */
    private var hmacKey: String? = null
    private var hmacKeyId: String? = null

    /**
     * Holds the server id exactly as passed, the wall-clock millis when stored, and the response;
     * volatile so a write from one thread is seen by consumeCachedCredentials on another.
     */
    @Volatile
    private var lastCredentials: Triple<String, Long, ConnectResponse>? = null

    /** Сколько живёт закэшированный ответ /connect. */
    private val CREDENTIAL_HANDOFF_TTL_MS = 25_000L

    /** Транспорт для выдачи HMAC-ключа и credentials. Без фабрики используется основной клиент. */
    @Volatile
    private var credentialApi: MeApi = credentialApiFactory?.invoke() ?: meApi

    /** Пересоздаёт транспорт выдачи credentials через фабрику, если она задана. */
    fun resetCredentialTransport() {
        // Without a factory this does nothing, and credentialApi keeps pointing at meApi.
        credentialApiFactory?.let { credentialApi = it() }
    }

    suspend fun getSubscription(): SubscriptionResponse = meApi.getSubscription()

    suspend fun getServers(): List<ServerDto> = meApi.getServers().servers

    suspend fun getDevices(): List<DeviceDto> = meApi.getDevices().devices

    suspend fun getPhoneMe(): PhoneMeResponse = meApi.getPhoneMe()

    suspend fun reportConnectionAttempt(request: ConnectionAttemptRequest) {
        meApi.postConnectionAttempt(request)
    }

    suspend fun reportClientError(request: ClientErrorReportRequest) {
        meApi.reportClientError(request)
    }

    suspend fun listSupportConversations(status: String? = "all"): List<SupportConversationDto> =
        meApi.listSupportConversations(status).conversations

    suspend fun createSupportConversation(
        clientRequestId: String,
        body: String,
        context: String = "connection",
        attachments: List<SupportUploadFile> = emptyList(),
    ): SupportConversationDto {
        // Requests without files use the plain endpoint; any attachment switches to the
        // attachments endpoint with base64 bodies.
        if (attachments.isEmpty()) {
            return meApi.createSupportConversation(
                SupportConversationCreateRequest(
                    clientRequestId,
                    body,
                    "android",
                    context,
                ),
            ).conversation
        }
        return meApi.createSupportConversationWithAttachments(
            SupportConversationWithAttachmentsRequest(
                clientRequestId,
                body,
                "android",
                context,
                attachments.attachmentPayloads(),
            ),
        ).conversation
    }

    suspend fun listSupportMessages(conversationId: String): List<SupportMessageDto> =
        meApi.listSupportMessages(conversationId).messages

    suspend fun postSupportMessage(
        conversationId: String,
        body: String,
        attachments: List<SupportUploadFile> = emptyList(),
    ): List<SupportMessageDto> {
        if (attachments.isEmpty()) {
            return meApi.postSupportMessage(
                conversationId = conversationId,
                body = SupportMessageRequest(body),
            ).messages
        }
        return meApi.postSupportMessageWithAttachments(
            conversationId = conversationId,
            body = SupportMessageWithAttachmentsRequest(
                message = body,
                attachments = attachments.attachmentPayloads(),
            ),
        ).messages
    }

    suspend fun closeSupportConversation(
        conversationId: String,
        rating: Int? = null,
    ): SupportConversationDto = meApi.updateSupportConversation(
        conversationId = conversationId,
        body = SupportConversationUpdateRequest(status = "closed", rating = rating),
    ).conversation

    /**
     * Only the first four files are sent and any further files are left out; NO_WRAP keeps each
     * base64 string on one line.
     */
    private fun List<SupportUploadFile>.attachmentPayloads(): List<SupportAttachmentUploadDto> =
        take(4).map { file ->
            SupportAttachmentUploadDto(
                fileName = file.fileName,
                contentType = file.mimeType,
                dataBase64 = Base64.encodeToString(file.bytes, Base64.NO_WRAP),
            )
        }

    suspend fun revokeDevice(deviceId: String) {
        meApi.revokeDevice(deviceId)
    }

    /** Политика split из сетевого ключа; при таймауте или ошибке — политика по умолчанию. */
    suspend fun fetchHelloSplitPolicy(): HelloSplitPolicy = try {
        // Three-second cap: a slow response yields the default policy just as a failure does.
        withTimeoutOrNull(3_000L) {
            meApi.getNetworkKey().toHelloSplitPolicy()
        } ?: HelloSplitPolicy()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops; every other exception falls back
        // to the default policy.
        throw e
    } catch (_: Exception) {
        HelloSplitPolicy()
    }

    /**
     * Inherits the timeout and fallback of fetchHelloSplitPolicy, so no exception other than
     * cancellation escapes here.
     */
    suspend fun fetchNetworkKey(): String? = fetchHelloSplitPolicy().networkKey

    /** Прогрев: заранее получает HMAC-ключ, если его ещё нет. */
    suspend fun warmUp() {
        // If issueHmac throws, both fields stay null and the next call retries the issue.
        mutex.withLock {
            if (hmacKey == null) {
                val did = deviceIdProvider()
                val resp = issueHmac(did)
                hmacKey = resp.hmac_key
                hmacKeyId = resp.key_id
            }
        }
    }

    /** Сбрасывает HMAC-ключ и заново запрашивает credentials. */
    suspend fun refreshCredentials(serverId: String): ConnectResponse {
        // Clearing and reissuing happen in separate lock sections, so another caller may issue the
        // replacement key first; this call then reuses that key.
        mutex.withLock {
            hmacKey = null
            hmacKeyId = null
        }
        return requestCredentials(serverId)
    }

    /**
     * Example: "42" becomes 42L, while "abc" throws before any network call.
     */
    suspend fun requestCredentials(serverId: String): ConnectResponse {
        // id сервера должен быть числом
        val normalizedId = serverId.toLongOrNull()
            ?: throw IllegalArgumentException("Invalid server id: $serverId")

        val (key, keyId) = mutex.withLock {
            if (hmacKey == null) {
                val did = deviceIdProvider()
                val resp = issueHmac(did)
                hmacKey = resp.hmac_key
                hmacKeyId = resp.key_id
            }
            // The key and key id are read together under the mutex, so they always match.
            (hmacKey ?: error("HMAC key not obtained")) to hmacKeyId
        }
        // The device id is read again outside the lock, and the signature and header use this
        // value.
        val did = deviceIdProvider()
        val bodyObj = ConnectRequest(server_id = normalizedId)
        // Hashes this Gson rendering of the body, while connect receives bodyObj itself rather
        // than this string.
        val bodyJson = gson.toJson(bodyObj)
        val bodyHash = HmacSigner.sha256Hex(bodyJson)
        // Uses the server-synchronised clock, in epoch seconds, instead of the device clock.
        val timestamp = serverTimeProvider.nowEpochSeconds().toString()
        // A fresh random UUID with its dashes removed gives 32 hex characters for each request.
        val nonce = UUID.randomUUID().toString().replace("-", "")

        val hmac = HmacSigner.sign("POST", "/connect", bodyHash, timestamp, nonce, did, key)

        val response = credentialApi.connect(
            body = bodyObj,
            deviceId = did,
            srsClient = "android",
            srsTimestamp = timestamp,
            srsSignature = hmac,
            nonce = nonce,
            keyId = keyId,
        )
        // Cached under the raw serverId string, so a later consume must pass the same text; for
        // example, "042" does not match "42".
        cacheLastCredentials(serverId, response)
        return response
    }

    /** Сохраняет последний ответ /connect вместе с id сервера и временем. */
    fun cacheLastCredentials(serverId: String, response: ConnectResponse) {
        lastCredentials = Triple(serverId, System.currentTimeMillis(), response)
    }

    /**
     * Однократно отдаёт закэшированный ответ, если id сервера совпадает и TTL не истёк.
     */
    fun consumeCachedCredentials(serverId: String): ConnectResponse? {
        // Example: an entry cached at 1000 ms is returned at 26000 ms, because the difference of
        // 25000 is not over the TTL, and is rejected at 26001. A miss leaves the entry in place.
        val cached = lastCredentials ?: return null
        if (cached.first != serverId) return null
        if (System.currentTimeMillis() - cached.second > CREDENTIAL_HANDOFF_TTL_MS) return null
        // Cleared on a hit, so the same response is handed out only once.
        lastCredentials = null
        return cached.third
    }

    /** Выдаёт HMAC-ключ; конфликт той же платформы пробрасывается отдельным исключением. */
    private suspend fun issueHmac(deviceId: String): HmacIssueResponse =
        try {
            credentialApi.hmacIssue(HmacIssueRequest(device_id = deviceId))
        } catch (e: HttpException) {
            // A same-platform conflict found in the HTTP error is raised as its own exception; any
            // other HTTP error is rethrown unchanged, and non-HTTP exceptions pass straight
            // through.
            parseSamePlatformConflict(e, gson)?.let { throw it }
            throw e
        }
}
