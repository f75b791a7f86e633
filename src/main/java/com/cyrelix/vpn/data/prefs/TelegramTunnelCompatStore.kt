/*
 * Keeps one boolean under the exclude_telegram_for_builtin_tunnel key in its own DataStore. Reads
 * fall back to false until a value is first written, and each write replaces it.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TelegramTunnelCompatStore(private val context: Context) {
    private val key = booleanPreferencesKey("exclude_telegram_for_builtin_tunnel")

    /**
     * Emits again whenever this DataStore changes, even when the value is unchanged.
     */
    val excludeTelegramClientsForBuiltinTunnel: Flow<Boolean> = context.telegramTunnelCompatDataStore.data.map { prefs ->
        prefs[key] ?: false
    }

    suspend fun setExcludeTelegramClientsForBuiltinTunnel(enabled: Boolean) {
        context.telegramTunnelCompatDataStore.edit { prefs ->
            prefs[key] = enabled
        }
    }
}
