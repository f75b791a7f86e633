/*
 * The outcome of a connection attempt. Success carries the server and credentials, Failure carries
 * a message, and PlatformConflict names another active device by its id.
 */
package com.cyrelix.vpn.application.usecase

import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.VpnServer

sealed class ConnectionResult {
    data class Success(
        val server: VpnServer,
        val credentials: ConnectionCredentials,
    ) : ConnectionResult()

    data class Failure(val message: String) : ConnectionResult()

    /**
     * Only `activeDeviceId` is required here. The bucket, device class and last-seen text may be
     * null.
     */
    data class PlatformConflict(
        val message: String,
        val activeDeviceId: String,
        val platformBucket: String?,
        val activeDeviceClass: String?,
        val lastSeenAt: String?,
    ) : ConnectionResult()
}
