/*
 * Maps the network-key response into a HelloSplitPolicy.
 */
package com.cyrelix.vpn.data.api

import app.srsp.HostLabelPattern

/** Response of GET /api/telemetry/network-key. */
data class NetworkKeyResponse(
    val network_key: String? = null,
    val hello_split_auto: Boolean? = null,
) {
    fun toHelloSplitPolicy(): HelloSplitPolicy {
        // A key that fails the pattern after trimming becomes null.
        val key = network_key?.trim()?.takeIf { HostLabelPattern.labelPattern.matches(it) }
        // A null or missing flag means enabled, and only an explicit false disables it.
        val autoEnabled = hello_split_auto != false
        return HelloSplitPolicy(networkKey = key, enabled = autoEnabled)
    }
}
