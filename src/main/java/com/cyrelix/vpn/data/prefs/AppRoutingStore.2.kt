package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per file; opening "app_routing" twice fails.
 */
private val Context.appRoutingDataStore by preferencesDataStore(name = "app_routing")
