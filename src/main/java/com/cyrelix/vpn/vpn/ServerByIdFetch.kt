/*
 * Looks up one server by id through the server repository, and the return type is inferred from
 * that call.
 */
package com.cyrelix.vpn.vpn

import com.cyrelix.vpn.di.AppContainer

internal suspend fun loadServer(container: AppContainer, serverId: String) =
    container.vpnServerRepository.getServerById(serverId)
