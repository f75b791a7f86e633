/*
 * Persists one session-rotation on/off flag in its own Preferences DataStore. Writes go through
 * the suspend setter, and readers collect the Flow, which re-emits after each change.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.sessionRotationDataStore by preferencesDataStore(name = "session_rotation")

class SessionRotationStore(private val context: Context) {
    private val key = booleanPreferencesKey("enabled")

    suspend fun setSessionRotationEnabled(enabled: Boolean) {
        context.sessionRotationDataStore.edit { prefs ->
            prefs[key] = enabled
        }
    }

    // A key that was never written reads as false, so rotation stays off until it is first
    // enabled.
    val sessionRotationEnabled: Flow<Boolean> =
        context.sessionRotationDataStore.data.map { prefs -> prefs[key] ?: false }

    companion object {
        /**
         * 30 * 60 * 1000 gives 1,800,000 ms, which is thirty minutes.
         */
        const val SESSION_ROTATION_INTERVAL_MS: Long = 30 * 60 * 1000
    }
}
