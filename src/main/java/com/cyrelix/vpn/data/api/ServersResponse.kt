/*
 * Wraps the list of ServerDto entries that a servers response carries.
 */
package com.cyrelix.vpn.data.api

data class ServersResponse(
    val servers: List<ServerDto>
)
