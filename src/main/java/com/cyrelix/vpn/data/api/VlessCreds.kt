package com.cyrelix.vpn.data.api

import com.google.gson.annotations.SerializedName

/**
 * VLESS + Reality.
 */
data class VlessCreds(
    val host: String? = null,
    val port: Int = 0,
    val uuid: String? = null,
    val flow: String? = null,
    @SerializedName("sni") val sni: String? = null,
    val fingerprint: String? = null,
    val public_key: String? = null,
    val short_id: String? = null,
)
