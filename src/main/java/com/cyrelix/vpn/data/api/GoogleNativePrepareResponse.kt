/*
 * Data for starting a native Google sign-in; all three fields are non-null.
 */
package com.cyrelix.vpn.data.api

data class GoogleNativePrepareResponse(
    val attempt_id: String,
    val server_client_id: String,
    val nonce: String,
)
