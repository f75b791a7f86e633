/*
 * Request body that sends back the poll token from a SrsIdNativeStartResponse.
 */
package com.cyrelix.vpn.data.api

data class SrsIdNativePollRequest(
    val pollToken: String
)
