/*
 * Declares the Preferences DataStore named protocol_prefs as a Context extension, so each store in
 * this package reaches the same file.
 */
@file:JvmName("SuccessfulProtocolStoreKt")

package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.protocolPrefsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "protocol_prefs"
)
