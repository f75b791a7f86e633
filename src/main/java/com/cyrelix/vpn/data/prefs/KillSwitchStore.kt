/*
 * Stores whether the kill switch is enabled as one boolean in its own preferences DataStore and
 * exposes it as a flow.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.killSwitchDataStore by preferencesDataStore(name = "kill_switch")

class KillSwitchStore(
    private val context: Context,
) {
    private val key = booleanPreferencesKey("enabled")

    // Reads as false until a value has been written.
    val killSwitchEnabled: Flow<Boolean> =
        context.killSwitchDataStore.data.map { prefs -> prefs[key] ?: false }

    // Overwrites the stored flag, and collectors of killSwitchEnabled then receive the new value.
    suspend fun setKillSwitchEnabled(enabled: Boolean) {
        context.killSwitchDataStore.edit { prefs ->
            prefs[key] = enabled
        }
    }
}
