/*
 * Gets connection credentials for one server from the connect repository, as a new request or a
 * refresh, and turns each response into Credentials through ConnectionMapper with the credential
 * store.
 */
package app.fetch2

import app.credentials.CredentialStore
import com.cyrelix.vpn.data.api.ConnectRepository

class CredentialsFetcher(
    private val connectRepository: ConnectRepository,
    private val credentialStore: CredentialStore
) {
    suspend fun requestCredentials(serverId: String): Credentials {
        val response = connectRepository.requestCredentials(serverId)
        return ConnectionMapper.toCredentials(response, credentialStore)
    }

    /**
     * Uses the same mapping as requestCredentials; only the repository call differs.
     */
    suspend fun refreshCredentials(serverId: String): Credentials {
        val response = connectRepository.refreshCredentials(serverId)
        return ConnectionMapper.toCredentials(response, credentialStore)
    }
}
