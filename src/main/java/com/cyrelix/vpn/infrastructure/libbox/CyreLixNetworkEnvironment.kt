/*
 * Holds the application context for libbox code; initialize must run first, or the lateinit read
 * throws UninitializedPropertyAccessException.
 */
package com.cyrelix.vpn.infrastructure.libbox

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

internal object CyreLixNetworkEnvironment {
    private lateinit var applicationContext: Context

    fun initialize(context: Context) {
        applicationContext = context.applicationContext
    }

    fun getApplicationContext(): Context = applicationContext

    /**
     * Looked up on every call; a null service throws IllegalStateException.
     */
    fun getConnectivityManager(): ConnectivityManager =
        applicationContext.getSystemService(ConnectivityManager::class.java)
            ?: error("ConnectivityManager unavailable")

    val wifiManager: WifiManager
        get() = applicationContext.getSystemService(WifiManager::class.java)
            ?: error("WifiManager unavailable")
}
