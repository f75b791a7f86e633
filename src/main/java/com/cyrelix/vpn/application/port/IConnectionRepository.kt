/*
 * Requests or refreshes connection credentials for a server, revokes a device, and warms up the
 * backend; every member suspends.
 */
package com.cyrelix.vpn.application.port

import com.cyrelix.vpn.domain.model.ConnectionCredentials

interface IConnectionRepository {
    suspend fun requestCredentials(serverId: String): ConnectionCredentials
    suspend fun refreshCredentials(serverId: String): ConnectionCredentials
    suspend fun revokeDevice(deviceId: String)
    suspend fun warmUp()
}
