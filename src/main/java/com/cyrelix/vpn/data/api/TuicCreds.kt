/*
 * Server credentials of host, port, uuid and password; congestion_control must be passed, though
 * it may be null, while sni defaults to null.
 */
package com.cyrelix.vpn.data.api

import com.google.gson.annotations.SerializedName

data class TuicCreds(
    val host: String,
    val port: Int,
    val uuid: String,
    val password: String,
    val congestion_control: String?,
    @SerializedName("sni")
    val sni: String? = null,
)
