/*
 * Keeps a most-recent-first list of at most 12 server ids in a preferences DataStore, saved as one
 * string joined by the unit separator. trackServer rewrites that string, and recentServerIds
 * splits it back into a list, dropping blank pieces and emitting an empty list when nothing is
 * stored.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.recentServersPrefs by preferencesDataStore(name = "recent_servers")

private val recentServerIdsKey = stringPreferencesKey("recent_server_ids")

class RecentServersStore(private val context: Context) {

    private val maxRecent = 12
    // ASCII unit separator between stored server ids
    private val separator = "\u001F"

    val recentServerIds: Flow<List<String>> = context.recentServersPrefs.data.map { prefs ->
        prefs[recentServerIdsKey]
            ?.split(separator)
            ?.filter { it.isNotBlank() }
            .orEmpty()
    }

    suspend fun trackServer(serverId: String) {
        // Blank ids are dropped here, since a read would filter them out anyway.
        if (serverId.isBlank()) return

        // Read, modify and write all happen inside one edit transaction, so two trackServer calls
        // cannot overwrite each other's result.
        context.recentServersPrefs.edit { prefs ->
            val current = prefs[recentServerIdsKey]
                ?.split(separator)
                ?.filter { it.isNotBlank() }
                .orEmpty()

            // Example: stored [a, B, c] and tracking "b" removes "B" without regard to case, then
            // gives [b, a, c]; the new casing wins, and a 13th entry is cut off.
            val updated = current
                .filterNot { it.equals(serverId, ignoreCase = true) }
                .toMutableList()
                .apply { add(0, serverId) }
                .take(maxRecent)

            prefs[recentServerIdsKey] = updated.joinToString(separator)
        }
    }
}
