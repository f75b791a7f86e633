/*
 * Pairs an attempt_id with an id_token string, both required and non-null.
 */
package com.cyrelix.vpn.data.api

data class GoogleNativeTokenRequest(
    val attempt_id: String,
    val id_token: String,
)
