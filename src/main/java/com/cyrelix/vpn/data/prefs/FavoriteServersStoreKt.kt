/*
 * Declares the shared DataStore and key that FavoriteServersStore uses to read and write favourite
 * server ids.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

internal val Context.favoriteServersPrefs by preferencesDataStore(name = "favorite_servers")

internal val favoriteServerIdsKey = stringSetPreferencesKey("favorite_server_ids")
