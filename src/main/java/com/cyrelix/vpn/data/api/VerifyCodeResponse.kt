package com.cyrelix.vpn.data.api

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a missing ok reads as false. For {"token":"t"},
 * accessTokenOrNull() returns "t".
 */
data class VerifyCodeResponse(
    val ok: Boolean = false,
    val email: String? = null,
    @SerializedName("token")
    val token: String? = null,
    val access_token: String? = null,
    val refresh_token: String? = null,
) {
    /** Prefers a non-blank access_token, falling back to a non-blank token. */
    fun accessTokenOrNull(): String? =
        access_token?.takeIf { it.isNotBlank() } ?: token?.takeIf { it.isNotBlank() }
}
