/*
 * Persists the chosen connection mode in a Preferences DataStore: setConnectionMode stores its
 * storageValue string under one key, and connectionMode maps each snapshot back through
 * ConnectionMode.fromStorageValue.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.cyrelix.vpn.domain.model.ConnectionMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A top-level delegate, so every instance shares one DataStore file.
 */
private val Context.connectionModeDataStore by preferencesDataStore(name = "connection_mode")

class ConnectionModeStore(
    private val context: Context,
) {
    private val key = stringPreferencesKey("selected_mode")

    // Before any write the key is absent, so fromStorageValue receives null.
    val connectionMode: Flow<ConnectionMode> =
        context.connectionModeDataStore.data.map { preferences ->
            ConnectionMode.fromStorageValue(preferences[key])
        }

    suspend fun setConnectionMode(mode: ConnectionMode) {
        context.connectionModeDataStore.edit { preferences ->
            preferences[key] = mode.storageValue
        }
    }
}
