/*
 * Options that start() passes to config generation; DEFAULT means the default adblock level,
 * stable connection on and no srspMixedPort.
 */
package com.cyrelix.vpn.infrastructure.singbox

import com.cyrelix.vpn.domain.model.AdblockLevel

data class ConnectionPreferences(
    val adblockLevel: AdblockLevel = AdblockLevel.DEFAULT,
    val stableConnection: Boolean = true,
    val srspMixedPort: Int? = null
) {
    companion object {
        val DEFAULT = ConnectionPreferences()
    }
}
