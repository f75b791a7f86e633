/*
 * Combines the verdict, the failed non-control count and all probe results.
 */
package com.cyrelix.vpn.infrastructure.network

data class DpiDiagnosticResult(
    val verdict: DpiDiagnosticVerdict,
    val failedTargetCount: Int,
    val probes: List<DpiDiagnosticProbeResult>
)
