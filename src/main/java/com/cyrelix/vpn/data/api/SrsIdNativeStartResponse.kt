/*
 * Carries the begin URL and the poll token that a later SrsIdNativePollRequest sends.
 */
package com.cyrelix.vpn.data.api

data class SrsIdNativeStartResponse(
    val beginUrl: String,
    val pollToken: String
)
