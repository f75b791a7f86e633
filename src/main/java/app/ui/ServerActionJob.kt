/*
 * Performs one favorites or credentials action for a single server, chosen by branchIndex. 0 adds
 * the server id to the favorites in the preferences DataStore, 1 removes it, and every other value
 * asks sessionRepository for credentials and returns that call's result.
 */
package app.ui

import androidx.datastore.preferences.core.edit
import app.di.AppComponent
import app.preferences.dataStore
import com.cyrelix.vpn.domain.model.VpnServer
import kotlinx.coroutines.CoroutineScope

internal class ServerActionJob(
    private val appContainer: AppComponent,
    private val server: VpnServer,
    private val branchIndex: Int,
) {
    suspend fun run(scope: CoroutineScope): Any? {
        // Negative indexes and indexes of 2 or more all take the credentials branch.
        return when (branchIndex) {
            0 -> {
                // edit suspends until the change is written, so run returns only after the
                // favorites update is stored.
                appContainer.vpnPrefs.value.context.dataStore.edit { preferences ->
                    addFavoriteServer(preferences, server.id)
                }
                Unit
            }
            1 -> {
                appContainer.vpnPrefs.value.context.dataStore.edit { preferences ->
                    removeFavoriteServer(preferences, server.id)
                }
                Unit
            }
            else -> {
                appContainer.sessionRepository.requestCredentials(server.id)
            }
        }
    }
}
