package com.cyrelix.vpn.data.api

import android.content.Context
import com.cyrelix.vpn.data.auth.getOrCreateDeviceId
import com.cyrelix.vpn.data.auth.platformProfileFromDeviceId
import okhttp3.Interceptor
import okhttp3.Response

/** The device class the API sees for this install ("android", "tv", "automotive"). */
suspend fun loadClientHeaderValue(context: Context): String =
    platformProfileFromDeviceId(getOrCreateDeviceId(context)).deviceClassHeader

/** Adds the device-class header to every request. */
class AndroidClientHeadersInterceptor(private val deviceClass: () -> String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Device-Class", deviceClass()).build())
}
