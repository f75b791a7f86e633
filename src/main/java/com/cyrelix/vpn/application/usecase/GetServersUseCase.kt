/*
 * Returns the full server list by delegating straight to the repository, with no filtering or
 * caching here.
 */
package com.cyrelix.vpn.application.usecase

import com.cyrelix.vpn.application.port.IVpnServerRepository
import com.cyrelix.vpn.domain.model.VpnServer

class GetServersUseCase(
    private val serverRepository: IVpnServerRepository,
) {
    suspend fun execute(): List<VpnServer> = serverRepository.getAllServers()
}
