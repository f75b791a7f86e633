/*
 * Holds a required hmac_key string plus a key_id that may be null.
 */
package com.cyrelix.vpn.data.api

data class HmacIssueResponse(
    val key_id: String?,
    val hmac_key: String,
)
