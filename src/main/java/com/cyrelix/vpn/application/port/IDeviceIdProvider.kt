/*
 * Supplies the device id that the code-verification calls take as input.
 */
package com.cyrelix.vpn.application.port

interface IDeviceIdProvider {
    suspend fun getDeviceId(): String
}
