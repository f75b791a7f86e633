/*
 * Reads and writes the selected server's id and name in the server DataStore, either as flows that
 * emit again on each change or as one-shot suspend reads of the current value. A key that has
 * never been written reads as null.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Stores the id and name of the selected server. */
class SelectedServerStore(private val context: Context) {

    val selectedServerId: Flow<String?> =
        context.serverPrefs.data.map { it[selectedServerIdKey] }

    val selectedServerName: Flow<String?> =
        context.serverPrefs.data.map { it[selectedServerNameKey] }

    suspend fun getSelectedServerId(): String? =
        context.serverPrefs.data.first()[selectedServerIdKey]

    suspend fun getSelectedServerName(): String? =
        context.serverPrefs.data.first()[selectedServerNameKey]

    suspend fun setSelected(serverId: String, serverName: String) {
        // Both keys are written in one atomic edit, so readers never see a new id paired with the
        // previous server's name.
        context.serverPrefs.edit {
            it[selectedServerIdKey] = serverId
            it[selectedServerNameKey] = serverName
        }
    }
}
