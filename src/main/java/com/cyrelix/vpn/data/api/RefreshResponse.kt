/*
 * Normalises token refresh responses and treats blank strings like missing ones.
 */
package com.cyrelix.vpn.data.api

import com.google.gson.annotations.SerializedName

/** Token refresh response. */
data class RefreshResponse(
    @SerializedName("token") val token: String? = null,
    val access_token: String? = null,
    val refresh_token: String? = null,
) {
    /**
     * Prefers access_token over token; for example, a blank access_token with token "abc" yields
     * "abc".
     */
    fun accessTokenOrNull(): String? =
        access_token?.takeIf { it.isNotBlank() } ?: token?.takeIf { it.isNotBlank() }

    /**
     * A blank fallback also gives null.
     */
    fun refreshTokenOrNull(fallback: String? = null): String? =
        refresh_token?.takeIf { it.isNotBlank() } ?: fallback?.takeIf { it.isNotBlank() }
}
