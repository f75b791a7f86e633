package com.cyrelix.vpn.main

import android.app.Application
import android.app.Service
import com.cyrelix.vpn.vpn.CyreLixProxyService
import com.cyrelix.vpn.vpn.CyreLixVpnService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Robolectric only records startService calls: this hands each recorded intent to the VPN
 * service or the proxy service, as the system would.
 */
class VpnServiceDriver(private val application: Application) {
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    /** Class names of the services started so far, in order. */
    val started = mutableListOf<String>()
    private val classes = listOf(CyreLixVpnService::class.java, CyreLixProxyService::class.java).associateBy { it.name }

    /** Returns whether any intent was handed over. */
    fun runStartedServices(): Boolean {
        var ran = false
        while (true) {
            val intent = shadowOf(application).nextStartedService ?: return ran
            val type = classes[intent.component?.className] ?: continue
            val controller = services[type.name]?.withIntent(intent)
                ?: Robolectric.buildService(type, intent).create().also { services[type.name] = it }
            started += type.name
            controller.startCommand(0, 1)
            ran = true
        }
    }

    fun destroy() {
        services.values.forEach { it.destroy() }
    }
}
