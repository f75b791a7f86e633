/*
 * Keeps the adblock level in a DataStore named adblock. adblockLevel maps each preferences
 * snapshot to an AdblockLevel. setAdblockLevel writes the level's serialized key and deletes the
 * boolean flag, so every later read takes the first branch.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyrelix.vpn.domain.model.AdblockLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A top-level delegate, so every AdblockStore instance shares one DataStore for the adblock file.
 */
private val Context.adblockDataStore by preferencesDataStore(name = "adblock")

/**
 * Persists the adblock level, falling back to the legacy on/off flag
 * when no level has been stored yet.
 */
class AdblockStore(private val context: Context) {
    private val levelKey = stringPreferencesKey("level")
    private val legacyEnabledKey = booleanPreferencesKey("enabled")

    val adblockLevel: Flow<AdblockLevel> =
        context.adblockDataStore.data.map { prefs ->
            val serialized = prefs[levelKey]
            when {
                serialized != null -> AdblockLevel.fromKey(serialized)
                else -> {
                    // This is read only when no level string exists. If neither key is present,
                    // the result is AdblockLevel.DEFAULT.
                    val legacy = prefs[legacyEnabledKey]
                    if (legacy != null) AdblockLevel.fromLegacyBoolean(legacy)
                    else AdblockLevel.DEFAULT
                }
            }
        }

    suspend fun setAdblockLevel(level: AdblockLevel) {
        context.adblockDataStore.edit { prefs ->
            prefs[levelKey] = level.serializedKey
            // The stored level supersedes the legacy flag, so drop it.
            prefs.remove(legacyEnabledKey)
        }
    }
}
