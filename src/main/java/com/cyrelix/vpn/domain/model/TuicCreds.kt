package com.cyrelix.vpn.domain.model

/** TUIC credentials. */
data class TuicCreds(
    val host: String,
    val port: Int,
    val uuid: String,
    val password: String,
    val congestionControl: String? = null,
    val serverName: String? = null
)
