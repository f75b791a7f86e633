/*
 * Starts the sing-box manager for one server with its credentials. The mode is always proxy and is
 * not left to the caller.
 */
package com.cyrelix.vpn.vpn

import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.VpnServer

internal suspend fun startSingBoxProxy(
    container: AppContainer,
    server: VpnServer,
    credentials: ConnectionCredentials
) {
    container.singBoxManager.start(server, credentials, ConnectionMode.Proxy)
}
