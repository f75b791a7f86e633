package com.cyrelix.vpn.infrastructure.repository

import com.cyrelix.vpn.application.port.IConnectionRepository
import com.cyrelix.vpn.application.port.IServerTimeProvider
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.domain.model.ConnectionCredentials

class ConnectionRepositoryAdapter(
    private val connectRepository: ConnectRepository,
    private val serverTimeProvider: IServerTimeProvider,
) : IConnectionRepository {
    override suspend fun warmUp() = connectRepository.warmUp()

    /**
     * Request and refresh share the same mapper, so a missing expiry falls back to server time for
     * both.
     */
    override suspend fun requestCredentials(serverId: String): ConnectionCredentials =
        connectRepository.requestCredentials(serverId).toDomain(serverTimeProvider)

    override suspend fun refreshCredentials(serverId: String): ConnectionCredentials =
        connectRepository.refreshCredentials(serverId).toDomain(serverTimeProvider)

    override suspend fun revokeDevice(deviceId: String) = connectRepository.revokeDevice(deviceId)
}
