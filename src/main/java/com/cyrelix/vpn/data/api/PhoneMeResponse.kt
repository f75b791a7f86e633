package com.cyrelix.vpn.data.api

import u9.b_2

/** Response of GET me/phone. */
data class PhoneMeResponse(
    @b_2("phone_e164") val phone_e164: String?,
    val verified: Boolean = false,
)
