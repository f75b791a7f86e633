/*
 * Converts a server record from the API into the domain VpnServer and fills in defaults when
 * optional fields are missing.
 */
package com.cyrelix.vpn.infrastructure.repository

import com.cyrelix.vpn.data.api.ServerDto
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.domain.model.VpnServerStatus

/**
 * Status matching ignores case, so "ONLINE" maps to Online, while null or any other text maps to
 * Unknown. A relay code is kept only when it has exactly two characters, so "DEU" becomes null.
 */
internal fun ServerDto.toDomain(): VpnServer = VpnServer(
  id = id,
  name = name,
  location = location ?: name,
  countryCode = country_code.orEmpty(),
  endpoint = endpoint,
  port = port,
  priority = priority,
  status =
    when (status?.lowercase()) {
      "online" -> VpnServerStatus.Online
      "offline" -> VpnServerStatus.Offline
      "maintenance" -> VpnServerStatus.Maintenance
      else -> VpnServerStatus.Unknown
    },
  pingMilliseconds = ping_milliseconds,
  loadPercentage = load_percentage,
  activeUsers = active_users,
  relayViaCountryCode = via_country_code?.takeIf { it.length == 2 },
)
