/*
 * Remembers the last protocol that connected successfully for each connection mode, storing the
 * enum name as a string in the protocol_prefs DataStore. Proxy mode has its own key and every
 * other mode shares the VPN key, so keyForMode decides which entry a read or write touches. On
 * read, stored names are mapped back to protocols, giving null when the key is absent or the name
 * is unparseable.
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.VpnProtocol
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SuccessfulProtocolStore(private val context: Context) {
    private val vpnProtocolKey = stringPreferencesKey("last_successful_vpn_protocol")
    private val proxyProtocolKey = stringPreferencesKey("last_successful_proxy_protocol")

    val lastVpnProtocol: Flow<VpnProtocol?> = protocolFlow(vpnProtocolKey)
    val lastProxyProtocol: Flow<VpnProtocol?> = protocolFlow(proxyProtocolKey)

    suspend fun getLastSuccessfulProtocol(mode: ConnectionMode): VpnProtocol? {
        // Reads a single snapshot: first() waits for one emission from the store and then stops
        // collecting.
        return protocolFlow(keyForMode(mode)).first()
    }

    suspend fun setLastSuccessfulProtocol(mode: ConnectionMode, protocol: VpnProtocol) {
        context.protocolPrefsDataStore.edit { prefs ->
            prefs[keyForMode(mode)] = protocol.name
        }
    }

    private fun protocolFlow(key: Preferences.Key<String>): Flow<VpnProtocol?> {
        return context.protocolPrefsDataStore.data.map { prefs ->
            prefs[key]?.let(::parseProtocol)
        }
    }

    private fun keyForMode(mode: ConnectionMode): Preferences.Key<String> {
        return when (mode) {
            ConnectionMode.Proxy -> proxyProtocolKey
            else -> vpnProtocolKey
        }
    }

    private fun parseProtocol(raw: String): VpnProtocol? {
        // A stored name that matches no enum constant makes valueOf throw, and runCatching turns
        // that into null so it reads like a missing entry.
        return runCatching { VpnProtocol.valueOf(raw) }.getOrNull()
    }
}
