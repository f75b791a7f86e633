package com.cyrelix.vpn.data.api

import com.google.gson.annotations.SerializedName

/**
 * REST API ilə uyğun server ünsürü: endpoint, port və priority.
 * [via_country_code]: relay üçün çıxış (egress) ölkə kodu.
 */
data class ServerDto(
    val id: String,
    val name: String,
    val location: String?,
    val city: String?,
    val country_code: String?,
    @SerializedName("host") val endpoint: String?,
    val port: Int = 443,
    val priority: Int = 1,
    val status: String?,
    @SerializedName("ping_ms") val ping_milliseconds: Int?,
    @SerializedName("load_percent") val load_percentage: Int?,
    val active_users: Int?,
    @SerializedName(value = "egress_country_code", alternate = ["via_country_code"])
    val via_country_code: String? = null
)
