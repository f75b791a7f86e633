package tunnel

import com.cyrelix.vpn.domain.model.ConnectionCredentials

import app.di.AppComponent

/**
 * Fetches new credentials for [serverId] from the remote server.
 * [attempt] == 0 → requestCredentials
 * otherwise      → refreshCredentials
 */
suspend fun fetchCredentials(component: AppComponent, serverId: String, attempt: Int): ConnectionCredentials {
    // Only attempt 0 requests new credentials; every later attempt refreshes instead.
    return if (attempt == 0) {
        component.userRepository.requestCredentials(serverId)
    } else {
        component.userRepository.refreshCredentials(serverId)
    }
}
