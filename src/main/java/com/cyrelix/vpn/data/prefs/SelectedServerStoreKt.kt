/*
 * Declares the preferences DataStore named server and its two string keys; the delegate creates
 * one DataStore instance, which every Context in the process shares.
 */
@file:JvmName("SelectedServerStoreKt")

package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore holding the selected server preferences.
 */
internal val Context.serverPrefs by preferencesDataStore(name = "server")

internal val selectedServerIdKey = stringPreferencesKey("selected_server_id")

internal val selectedServerNameKey = stringPreferencesKey("selected_server_name")
