/*
 * Lists all servers or finds one by id, returning null when none matches.
 */
package com.cyrelix.vpn.application.port

import com.cyrelix.vpn.domain.model.VpnServer

interface IVpnServerRepository {
    suspend fun getAllServers(): List<VpnServer>
    suspend fun getServerById(serverId: String): VpnServer?
}
