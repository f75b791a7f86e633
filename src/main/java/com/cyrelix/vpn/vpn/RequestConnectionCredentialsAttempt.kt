/*
 * Picks how connection credentials for a server are obtained from the container's repository port,
 * based on the attempt number.
 */
package com.cyrelix.vpn.vpn

import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.ConnectionCredentials

internal suspend fun fetchCredentials(
    attempt: Int,
    container: AppContainer,
    serverId: String,
): ConnectionCredentials {
    // Initial request for attempt 0, refresh for retries.
    return if (attempt == 0) {
        container.connectionRepositoryPort.requestCredentials(serverId)
    } else {
        // Any nonzero attempt, including a negative one, takes the refresh path.
        container.connectionRepositoryPort.refreshCredentials(serverId)
    }
}
