/*
 * Reads the selected server id and name from the server data store, either as flows or as a
 * one-time read, and writes both keys together.
 */
package app.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads and writes the selected server in the server preferences data store.
 */
class SettingsStore(
    private val context: Context,
) {
    val selectedServerIdFlow: Flow<String?> =
        context.serverDataStore.data.map { it[ServerPrefsKeys.selectedServerIdKey] }

    val selectedServerNameFlow: Flow<String?> =
        context.serverDataStore.data.map { it[ServerPrefsKeys.selectedServerNameKey] }

    suspend fun getSelectedServerId(): String? =
        context.serverDataStore.data
            .first()[ServerPrefsKeys.selectedServerIdKey]

    /**
     * Both values go in a single edit, so flow readers see them change together; latestVersion is
     * stored under the id key and downloadUrl under the name key.
     */
    suspend fun getLastNotifiedVersion(latestVersion: String, downloadUrl: String) {
        context.serverDataStore.edit { preferences ->
            preferences[ServerPrefsKeys.selectedServerIdKey] = latestVersion
            preferences[ServerPrefsKeys.selectedServerNameKey] = downloadUrl
        }
    }

}
