/*
 * Connect result: an expiry string plus per-protocol credential objects, each nullable.
 */
package com.cyrelix.vpn.data.api

data class ConnectResponse(
    val expires_at: String?,
    val hysteria2: Hysteria2Creds?,
    val tuic: TuicCreds?,
    val vless: VlessCreds?,
    val shadowsocks: ShadowsocksCreds? = null,
    val srsp: SrspApiCreds? = null
)
