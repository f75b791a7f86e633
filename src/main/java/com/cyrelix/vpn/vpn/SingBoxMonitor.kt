package com.cyrelix.vpn.vpn

import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.infrastructure.singbox.SingBoxStatus

private suspend fun monitorSingBox(container: AppContainer, service: CyreLixProxyService, serverId: String) {
    // Keeps collecting, so every Failed status emitted calls handleFailure again.
    container.singBoxManager.status.collect { status ->
        if (status is SingBoxStatus.Failed) {
            service.handleFailure(serverId, status.message)
        }
    }
}
