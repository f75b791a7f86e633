/*
 * Stores the set of package names that bypass routing as one comma-joined string in the
 * app_routing DataStore. bypassPackages splits that string back into a set on every emission.
 * setBypass reads, changes and rewrites the string inside a single edit transaction, so two
 * toggles running at once don't lose each other's change. setBypassAll overwrites the whole set,
 * and clearAll deletes the key, after which readers see an empty set.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.appRoutingDataStore by preferencesDataStore(name = "app_routing")

class AppRoutingStore(private val context: Context) {
    private val keyBypassPackages = stringPreferencesKey("bypass_packages")
    private val defaultBypassPackages: Set<String> = emptySet()

    // Bypassed package names are stored as one comma-separated string.
    val bypassPackages: Flow<Set<String>> =
        context.appRoutingDataStore.data.map { prefs ->
            val value = prefs[keyBypassPackages]
            if (value.isNullOrBlank()) {
                defaultBypassPackages
            } else {
                // Blank pieces are dropped, so "a,,b" or a trailing comma yields {a, b}, and
                // repeated names collapse into one entry.
                value.split(",").filter { it.isNotBlank() }.toSet()
            }
        }

    suspend fun setBypass(
        packageName: String,
        bypass: Boolean,
    ) {
        context.appRoutingDataStore.edit { prefs ->
            val existing = prefs[keyBypassPackages]
            val current =
                if (existing.isNullOrBlank()) {
                    defaultBypassPackages.toMutableSet()
                } else {
                    existing.split(",").filter { it.isNotBlank() }.toMutableSet()
                }

            if (bypass) {
                current.add(packageName)
            } else {
                current.remove(packageName)
            }

            // An empty set joins to a blank string, which both readers treat the same as a missing
            // key.
            prefs[keyBypassPackages] = current.joinToString(",")
        }
    }

    suspend fun setBypassAll(packages: Set<String>) {
        context.appRoutingDataStore.edit { prefs -> prefs[keyBypassPackages] = packages.filter { it.isNotBlank() }.joinToString(",") }
    }

    suspend fun clearAll() {
        context.appRoutingDataStore.edit { prefs -> prefs.remove(keyBypassPackages) }
    }
}
