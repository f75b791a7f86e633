/*
 * Holds a url and a flow_id, plus an optional poll interval in milliseconds that defaults to null.
 */
package com.cyrelix.vpn.data.api

data class GoogleNativeStartResponse(
    val url: String,
    val flow_id: String,
    val poll_interval_ms: Int? = null,
)
