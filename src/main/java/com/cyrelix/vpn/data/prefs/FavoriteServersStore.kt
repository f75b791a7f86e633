/*
 * Keeps a set of favourite server ids in a preferences DataStore and exposes it as a flow. Each
 * mutator copies the stored set, changes the copy and writes it back inside one edit call, so the
 * read and write form a single atomic update.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoriteServersStore(
    private val context: Context,
) {
    /**
     * Emits an empty set until anything has been stored.
     */
    val favoriteServerIds: Flow<Set<String>> =
        context.favoriteServersPrefs.data.map { prefs ->
            prefs[favoriteServerIdsKey].orEmpty()
        }

    suspend fun toggleFavorite(serverId: String) {
        context.favoriteServersPrefs.edit { prefs ->
            val current = prefs[favoriteServerIdsKey].orEmpty().toMutableSet()
            // Already present: remove it instead
            if (!current.add(serverId)) {
                current.remove(serverId)
            }
            prefs[favoriteServerIdsKey] = current
        }
    }

    /**
     * Adding an id that is already present leaves the set unchanged.
     */
    suspend fun addFavorite(serverId: String) {
        context.favoriteServersPrefs.edit { prefs ->
            val current = prefs[favoriteServerIdsKey].orEmpty().toMutableSet()
            current.add(serverId)
            prefs[favoriteServerIdsKey] = current
        }
    }

    /**
     * Removing an absent id writes the set back unchanged.
     */
    suspend fun removeFavorite(serverId: String) {
        context.favoriteServersPrefs.edit { prefs ->
            val current = prefs[favoriteServerIdsKey].orEmpty().toMutableSet()
            current.remove(serverId)
            prefs[favoriteServerIdsKey] = current
        }
    }
}
