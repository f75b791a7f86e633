/*
 * Gives the application layer a device identifier by delegating to getOrCreateDeviceId with the
 * Android context.
 */
package com.cyrelix.vpn.infrastructure.device

import android.content.Context
import com.cyrelix.vpn.application.port.IDeviceIdProvider
import com.cyrelix.vpn.data.auth.getOrCreateDeviceId

class DeviceIdProviderAdapter(private val context: Context) : IDeviceIdProvider {
    override suspend fun getDeviceId(): String = getOrCreateDeviceId(context)
}
