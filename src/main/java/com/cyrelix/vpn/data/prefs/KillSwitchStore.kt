package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class KillSwitchStore(
    private val context: Context,
) {
    private val key = PreferencesKeys.booleanKey("enabled")

    /**
     * An unset key reads as false, so the kill switch starts disabled.
     */
    val killSwitchEnabled: Flow<Boolean> =
        context.killSwitchDataStore.data.map { prefs -> prefs[key] ?: false }

    suspend fun setKillSwitchEnabled(enabled: Boolean) {
        // The write is committed before this suspend call returns.
        context.killSwitchDataStore.edit { prefs ->
            prefs[key] = enabled
        }
    }
}
