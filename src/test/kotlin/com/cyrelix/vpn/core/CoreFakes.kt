package com.cyrelix.vpn.core

import com.cyrelix.vpn.application.port.IServerTimeProvider
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An implementation of interface [T] whose every member throws; fakes delegate to it and override only what a test calls. */
inline fun <reified T : Any> unimplemented(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T

/** Parses [json] the way the Retrofit Gson converter does. */
inline fun <reified T> fromJson(json: String): T = Gson().fromJson(json, T::class.java)

/** A Retrofit HTTP error with status [code] and error body [body]. */
fun httpError(code: Int, body: String = ""): HttpException =
    HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

/** A server clock standing at [nowMillis]. */
class FixedServerTime(var nowMillis: Long) : IServerTimeProvider {
    override fun nowDate() = Date(nowMillis)
    override fun nowTimeMillis() = nowMillis
    override fun updateFromServerDateHeader(dateHeader: String) = Unit
}

/**
 * Base of the core Robolectric tests. Its own instrumentation config gives them their own sandbox (class loader), so the
 * process-wide DataStore files they write are not the ones the UI tests read; ConnectRepository is instrumented so that
 * its System.currentTimeMillis follows Robolectric's clock (ShadowSystemClock.advanceBy).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.cyrelix.vpn.data.api.ConnectRepository"])
abstract class CoreRobolectricTest
