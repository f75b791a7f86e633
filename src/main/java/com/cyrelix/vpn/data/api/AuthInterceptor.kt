/*
 * OkHttp interceptor that adds a Bearer Authorization header from TokenStore to each outgoing
 * request when the stored token is non-blank, and otherwise passes the request on unchanged.
 */
package com.cyrelix.vpn.data.api

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import com.cyrelix.vpn.data.auth.TokenStore
import kotlin.coroutines.EmptyCoroutineContext

class AuthInterceptor(
    private val tokenStore: TokenStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Interceptors run synchronously, so the stored token is read blocking.
        val token = try {
            runBlocking(EmptyCoroutineContext) {
                tokenStore.getAccessToken()
            }
        } catch (e: Exception) {
            null
        }

        val request = if (!token.isNullOrBlank()) {
            chain.request()
                .newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        } else {
            chain.request()
        }

        return chain.proceed(request)
    }
}
