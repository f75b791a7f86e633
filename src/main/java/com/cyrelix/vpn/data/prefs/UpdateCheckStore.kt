/*
 * Persists two update-check values in a Preferences DataStore: when the last check happened and
 * which version was last announced. Each getter suspends to read one snapshot of the store, and
 * each setter rewrites one key in a transactional edit that leaves the other key untouched.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.flow.first

/**
 * Declared once at top level so the whole process shares a single DataStore for this file name.
 */
private val Context.updateCheckDataStore: DataStore<Preferences> by preferencesDataStore(name = "update_check")

@kotlin.Suppress("RedundantVisibilityModifier")
public class UpdateCheckStore
public constructor(private val context: Context) {
    private val lastCheckedAtKey = longPreferencesKey("last_checked_at")
    private val lastNotifiedVersionKey = stringPreferencesKey("last_notified_version")

    // Yields 0L until a check time has first been stored.
    public suspend fun getLastCheckedAt(): Long = context.updateCheckDataStore.data.first()[lastCheckedAtKey] ?: 0L
    public suspend fun setLastCheckedAt(value: Long) {
        context.updateCheckDataStore.edit { it[lastCheckedAtKey] = value }
    }

    public suspend fun getLastNotifiedVersion(): String? =
        context.updateCheckDataStore.data.first()[lastNotifiedVersionKey]
    public suspend fun setLastNotifiedVersion(version: String) {
        context.updateCheckDataStore.edit { it[lastNotifiedVersionKey] = version }
    }
}
