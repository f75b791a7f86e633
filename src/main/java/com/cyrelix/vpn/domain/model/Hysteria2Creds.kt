package com.cyrelix.vpn.domain.model

/**
 * No field is validated here; host, port and passwords pass through unchecked.
 */
data class Hysteria2Creds(
    val host: String,
    val port: Int,
    val password: String,
    val serverName: String,
    /** Obfuscation type; null when unset. */
    val obfs: String? = null,
    /** Obfuscation password. */
    val obfsPassword: String? = null,
)
