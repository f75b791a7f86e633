/*
 * Outcome categories that DpiDiagnosticService.run chooses from after its probes finish.
 */
package com.cyrelix.vpn.infrastructure.network

enum class DpiDiagnosticVerdict {
    NoFilteringDetected,
    PossibleFiltering,
    NetworkUnavailable
}
