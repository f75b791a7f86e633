/*
 * An OkHttp interceptor that watches each response for a 403 naming a revoked session or blocked
 * account, and for 401s. It reacts either by clearing stored tokens or by redeeming the refresh
 * token and replaying the request once. Refreshes are serialized across all instances by one
 * companion Mutex, so concurrent 401s either perform a refresh or reuse tokens another thread
 * already saved. The refresh POST goes through a separate lazily built client and is tried up to
 * three times on IOException. Its outcome is folded into RefreshAttempt, which intercept maps to
 * clearing, keeping or retrying.
 */
package com.cyrelix.vpn.data.api

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import com.cyrelix.vpn.application.port.IServerTimeProvider
import com.cyrelix.vpn.data.auth.TokenStore
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Refreshes the access token after a 401 response and retries the request once.
 * Uses the refresh token to get a new access token transparently.
 */
class RefreshTokenInterceptor(
    private val context: Context,
    private val tokenStore: TokenStore,
    private val serverTimeProvider: IServerTimeProvider,
) : Interceptor {

    private val appContext = context.applicationContext
    private val gson = Gson()

    /**
     * Built on first use, not at construction; this interceptor is not added to it, and it carries
     * its own timeouts, no proxy and a one-connection pool.
     */
    private val refreshClient: OkHttpClient by lazy {
        ApiBootstrapDns.configure(
            OkHttpClient.Builder()
                .dispatcher(Dispatcher().apply {
                    // Dispatcher limits govern enqueued calls; the refresh here uses execute(),
                    // which runs on the calling thread.
                    maxRequests = 2
                    maxRequestsPerHost = 1
                })
                .connectionPool(ConnectionPool(maxIdleConnections = 1, keepAliveDuration = 30, timeUnit = java.util.concurrent.TimeUnit.SECONDS))
                .proxy(java.net.Proxy.NO_PROXY)
                .callTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(ServerTimeInterceptor(serverTimeProvider))
                .addInterceptor(AndroidClientHeadersInterceptor { runBlocking { loadClientHeaderValue(appContext) } }),
            baseUrl = ApiModule.baseUrl(context),
        ).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // The revoked or blocked 403 is checked before anything else: tokens are dropped, the
        // original response is passed through, and no refresh is attempted.
        if (isRevokedSessionResponse(response)) {
            clearSavedSession()
            return response
        }

        if (response.code == 401) {
            // The token this request actually sent, e.g. "Bearer abc " becomes "abc"; it is null
            // when the header is missing or blank, so any stored non-blank token then counts as
            // already rotated.
            val attemptedAccessToken = request.headers["Authorization"]
                ?.removePrefix("Bearer ")
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            // runBlocking bridges into the suspending TokenStore and Mutex because intercept is
            // synchronous. The lock is held through all retries and sleeps (up to 150 + 300 ms
            // plus network time), so other 401 requests queue behind it.
            val refreshed = runBlocking {
                refreshMutex.withLock {
                    val storedRefreshToken = tokenStore.getRefreshToken() ?: return@withLock RefreshAttempt.NoRefreshToken
                    // Another request may have already rotated the session while we were waiting for
                    // the refresh mutex. Reuse that rotated pair instead of redeeming the old token twice.
                    val currentAccessToken = tokenStore.getAccessToken()
                    // A stored token that differs from the one sent means another caller refreshed
                    // while this one waited. The stored pair is returned without a network call or
                    // a save.
                    if (!currentAccessToken.isNullOrBlank() && currentAccessToken != attemptedAccessToken) {
                        return@withLock RefreshAttempt.Ok(
                            RefreshResponse(access_token = currentAccessToken, refresh_token = storedRefreshToken),
                        )
                    }

                    when (val attempt = tryRefreshAccessToken(
                        baseUrl = ApiModule.baseUrl(context),
                        refreshToken = storedRefreshToken,
                    )) {
                        is RefreshAttempt.Ok -> {
                            val access = attempt.tokens.accessTokenOrNull()
                            val refresh = attempt.tokens.refreshTokenOrNull(storedRefreshToken)
                            // A parsed response lacking either token is downgraded to Terminal, so
                            // nothing partial is saved.
                            if (access.isNullOrBlank() || refresh.isNullOrBlank()) {
                                RefreshAttempt.Terminal
                            } else {
                                tokenStore.saveTokens(access, refresh)
                                attempt
                            }
                        }
                        else -> attempt
                    }
                }
            }

            val newAccessToken = (refreshed as? RefreshAttempt.Ok)?.tokens?.accessTokenOrNull()
            if (newAccessToken.isNullOrBlank()) {
                // An Ok whose access token is blank cannot be replayed, so the session is cleared.
                if (refreshed is RefreshAttempt.Ok) {
                    clearSavedSession()
                    return response
                }
                // Terminal and NoRefreshToken wipe the session. Transient keeps the tokens, so a
                // later request can try again after a network failure.
                when (refreshed) {
                    RefreshAttempt.Terminal,
                    RefreshAttempt.NoRefreshToken -> clearSavedSession()
                    RefreshAttempt.Transient -> Unit
                    is RefreshAttempt.Ok -> Unit
                }
                return response
            }

            // CONNECT requests are nonce-bound and are not retried with the rotated token.
            if (isNonceSensitiveConnect(request)) {
                return response
            }

            // The 401 response is closed to release its connection before the chain is proceeded a
            // second time.
            response.close()

            val newRequest = request.newBuilder()
                .header("Authorization", "Bearer $newAccessToken")
                .build()

            // Only one replay is made; its response is returned whatever its code.
            val retried = chain.proceed(newRequest)
            if (retried.code == 401 || isRevokedSessionResponse(retried)) {
                clearSavedSession()
            }
            return retried
        }

        return response
    }

    private fun clearSavedSession() {
        runBlocking {
            tokenStore.clear()
        }
    }

    private fun isNonceSensitiveConnect(request: Request): Boolean {
        if (!request.method.equals("POST", ignoreCase = true)) return false
        val path = request.url.encodedPath
        // Any POST whose path ends in "/connect" matches, e.g. "/v2/connect" as well as
        // "/api/connect".
        return path.endsWith("/api/connect") || path.endsWith("/connect")
    }

    private fun isRevokedSessionResponse(response: Response): Boolean {
        if (response.code != 403) return false

        // peekBody reads a copy, so the caller can still consume the real body. An unreadable body
        // counts as not revoked.
        val raw = runCatching { response.peekBody(Long.MAX_VALUE).string() }.getOrNull() ?: return false

        return raw.contains("SESSION_REVOKED", ignoreCase = true) ||
            raw.contains("USER_BLOCKED", ignoreCase = true) ||
            raw.contains("ACCOUNT_BLOCKED", ignoreCase = true)
    }

    private fun tryRefreshAccessToken(baseUrl: String, refreshToken: String): RefreshAttempt {
        // Attempts are indexed 0, 1 and 2. After the first and second IOException the thread
        // sleeps 150 ms and then 300 ms. A third failure gives Transient.
        repeat(3) { attempt ->
            try {
                return refreshAccessTokenOnce(baseUrl, refreshToken)
            } catch (e: IOException) {
                if (attempt == 2) {
                    return RefreshAttempt.Transient
                }
                try {
                    Thread.sleep(150L * (attempt + 1))
                } catch (_: InterruptedException) {
                    // The interrupt flag is restored, and the refresh gives up as Transient
                    // instead of sleeping again.
                    Thread.currentThread().interrupt()
                    return RefreshAttempt.Transient
                }
            }
        }
        return RefreshAttempt.Transient
    }

    @Throws(IOException::class)
    private fun refreshAccessTokenOnce(baseUrl: String, refreshToken: String): RefreshAttempt {
        val body = gson.toJson(RefreshRequest(refresh_token = refreshToken))
        val request = Request.Builder()
            .url(baseUrl + "api/auth/refresh")
            .method("POST", body.toRequestBody("application/json".toMediaType()))
            .build()

        refreshClient.newCall(request).execute().use { response ->
            if (response.code == 401 || response.code == 403) {
                return RefreshAttempt.Terminal
            }
            if (!response.isSuccessful) {
                throw IOException("Refresh failed: HTTP ${response.code}")
            }
            val resp = response.body?.string() ?: throw IOException("Empty refresh response body")
            val parsed = gson.fromJson(resp, RefreshResponse::class.java)
            // Missing tokens in a 2xx body are Terminal, not retried, because resending the same
            // request would not change them.
            val newAccess = parsed.accessTokenOrNull() ?: return RefreshAttempt.Terminal
            val newRefresh = parsed.refreshTokenOrNull(refreshToken) ?: return RefreshAttempt.Terminal
            return RefreshAttempt.Ok(
                RefreshResponse(access_token = newAccess, refresh_token = newRefresh),
            )
        }
    }

    companion object {
        /**
         * Held in the companion so every interceptor instance in the process shares one lock.
         */
        private val refreshMutex = Mutex()
    }

    /**
     * Ok carries tokens to use, NoRefreshToken means nothing stored, Terminal means the server or
     * body rejected the refresh, and Transient means network failure or interruption.
     */
    sealed class RefreshAttempt {
        data class Ok(val tokens: RefreshResponse) : RefreshAttempt()
        object NoRefreshToken : RefreshAttempt()
        object Terminal : RefreshAttempt()
        object Transient : RefreshAttempt()
    }
}
