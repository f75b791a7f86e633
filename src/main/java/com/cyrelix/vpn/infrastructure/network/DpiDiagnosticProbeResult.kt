/*
 * Holds one probe's outcome: target, control flag, reachability, status, timing and detail.
 */
package com.cyrelix.vpn.infrastructure.network

data class DpiDiagnosticProbeResult(
    val name: String,
    val url: String,
    val isControl: Boolean,
    val success: Boolean,
    val statusCode: Int?,
    val elapsedMilliseconds: Long,
    val detail: String
)
