/*
 * Holds the connection details for a Shadowsocks server, with an optional server name.
 */
package com.cyrelix.vpn.domain.model

data class ShadowsocksCreds(
    val host: String,
    val port: Int,
    val method: String,
    val password: String,
    val serverName: String? = null,
)
