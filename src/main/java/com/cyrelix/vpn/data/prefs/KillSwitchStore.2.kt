package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate so the app keeps a single DataStore instance for the "kill_switch" file.
 */
private val Context.killSwitchDataStore by preferencesDataStore(name = "kill_switch")
