/*
 * Watches the sing-box status and passes the message of each Failed status, with the server id, to
 * the service's failure handler.
 */
package com.cyrelix.vpn.vpn

import com.cyrelix.vpn.infrastructure.singbox.SingBoxManager
import com.cyrelix.vpn.infrastructure.singbox.SingBoxStatus

internal suspend fun watchSingBox(singBoxManager: SingBoxManager, service: CyreLixProxyService, serverId: String) {
    // collect suspends until the flow completes or the calling coroutine is cancelled.
    singBoxManager.status.collect { status ->
        if (status is SingBoxStatus.Failed) {
            service.handleFailure(serverId, status.message)
        }
    }
}
