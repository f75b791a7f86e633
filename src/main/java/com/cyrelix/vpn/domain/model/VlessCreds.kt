package com.cyrelix.vpn.domain.model

/** VLESS credentials. */
data class VlessCreds(
    val host: String,
    val port: Int,
    val uuid: String,
    val flow: String,
    val serverName: String,
    val fingerprint: String? = null,
    val publicKey: String,
    val shortId: String
)
