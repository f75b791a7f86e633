/*
 * Stores a stable-connection on/off flag in a separate Preferences DataStore, with a suspend
 * setter for writes and a Flow that re-emits on each change.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.stableConnectionDataStore by preferencesDataStore(name = "stable_connection")

class StableConnectionStore(private val context: Context) {
    private val key = booleanPreferencesKey("enabled")

    suspend fun setStableConnectionEnabled(enabled: Boolean) {
        context.stableConnectionDataStore.edit { prefs ->
            prefs[key] = enabled
        }
    }

    // Unlike session rotation, a missing key reads as true here, so the feature counts as enabled
    // before any write.
    val stableConnectionEnabled: Flow<Boolean> =
        context.stableConnectionDataStore.data.map { prefs -> prefs[key] ?: true }
}
