/*
 * Assembles the networking stack. baseUrl picks the server address, and createOkHttpClient stacks
 * the timeouts, the DNS resolver and five interceptors. createRetrofit wraps that client with a
 * Gson converter, and the three create methods build their API interfaces from it. Interceptors
 * only apply to API calls made through a Retrofit built from the client this module returns.
 */
package com.cyrelix.vpn.data.api

import android.content.Context
import com.cyrelix.vpn.BuildConfig
import com.cyrelix.vpn.application.port.IServerTimeProvider
import com.cyrelix.vpn.data.auth.TokenStore
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds the HTTP client and the Retrofit APIs of the project's API server. */
object ApiModule {
    /** Overrides the base URL, e.g. to point the app at a local server. */
    const val BASE_URL_PROPERTY = "cyrelix.api.base_url"
    private const val DEFAULT_BASE_URL = "http://localhost:8787/"

    fun baseUrl(context: Context): String {
        // The system property wins, then the build's URL, then the local default, and blank values
        // are skipped. A trailing slash is added because Retrofit requires base URLs to end in
        // one, so a value ending in /api becomes /api/.
        val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: BuildConfig.API_BASE_URL.takeIf { it.isNotBlank() }
            ?: DEFAULT_BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }

    fun createOkHttpClient(
        context: Context,
        tokenStore: TokenStore,
        serverTimeProvider: IServerTimeProvider,
        deviceId: () -> String,
    ): OkHttpClient {
        // The application context is captured for the header lambda, which runs on every request
        // long after this call. An activity held there would be kept alive.
        val appContext = context.applicationContext
        // Application interceptors run in the order added, so each request passes server time,
        // device class, device id, auth and refresh in that sequence. The device-class value is
        // looked up with runBlocking on the calling OkHttp thread each time.
        return ApiBootstrapDns.configure(OkHttpClient.Builder(), baseUrl(context))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(ServerTimeInterceptor(serverTimeProvider))
            .addInterceptor(AndroidClientHeadersInterceptor { runBlocking { loadClientHeaderValue(appContext) } })
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("X-Device-Id", deviceId()).build())
            }
            .addInterceptor(AuthInterceptor(tokenStore))
            .addInterceptor(RefreshTokenInterceptor(context, tokenStore, serverTimeProvider))
            .build()
    }

    /**
     * The base URL must end in a slash, which baseUrl guarantees.
     */
    fun createRetrofit(client: OkHttpClient, baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    fun createAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    fun createMeApi(retrofit: Retrofit): MeApi = retrofit.create(MeApi::class.java)

    fun createDownloadMetadataApi(retrofit: Retrofit): DownloadMetadataApi =
        retrofit.create(DownloadMetadataApi::class.java)
}
