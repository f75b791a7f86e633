/*
 * Shadowsocks connection credentials: server host and port, plus the cipher method and password.
 */
package com.cyrelix.vpn.data.api

import com.google.gson.annotations.SerializedName

data class ShadowsocksCreds(
    val host: String,
    val port: Int,
    val method: String,
    val password: String,
    /** Optional SNI. */
    @SerializedName("sni") val sni: String? = null
)
