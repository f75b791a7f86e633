/*
 * Holds whether the VPN disclosure has been accepted, and reads as false while the key is unset.
 * The flow emits the stored value and each later change, isAccepted reads it once, and setAccepted
 * writes it.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.vpnPrefs: DataStore<Preferences> by preferencesDataStore(name = "vpn_prefs")
/**
 * The flow, the one-shot read and the writer all use this key, so all three see the same stored
 * value.
 */
private val vpnDisclosureAcceptedKey = booleanPreferencesKey("vpn_disclosure_accepted")

class VpnConsentStore(private val context: Context) {
    val vpnDisclosureAccepted: Flow<Boolean> =
        context.vpnPrefs.data.map { it[vpnDisclosureAcceptedKey] ?: false }

    suspend fun isAccepted(): Boolean = context.vpnPrefs.data.first()[vpnDisclosureAcceptedKey] ?: false

    suspend fun setAccepted(accepted: Boolean) {
        context.vpnPrefs.edit { it[vpnDisclosureAcceptedKey] = accepted }
    }
}
