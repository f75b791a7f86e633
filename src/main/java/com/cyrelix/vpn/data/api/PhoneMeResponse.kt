package com.cyrelix.vpn.data.api

import com.google.gson.annotations.SerializedName

/** Response of GET me/phone. */
data class PhoneMeResponse(
    @SerializedName("phone_e164") val phone_e164: String?,
    val verified: Boolean = false,
)
