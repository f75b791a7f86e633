/*
 * Declares the Preferences DataStore named telegram_tunnel_compat as a Context extension, kept
 * apart from the protocol_prefs file.
 */
@file:JvmName("TelegramTunnelCompatStoreKt")

package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.telegramTunnelCompatDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "telegram_tunnel_compat"
)
