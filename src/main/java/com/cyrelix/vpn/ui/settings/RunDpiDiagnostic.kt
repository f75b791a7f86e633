/*
 * Runs the DPI diagnostic and turns its result into a localized summary plus one detail line per
 * probe, all held in Compose state. Both state values are reset first, so the UI shows a running
 * message and no stale details while the service works. isCheckingDpi is cleared in finally on
 * every path.
 */
package com.cyrelix.vpn.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyrelix.vpn.R
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.infrastructure.network.DpiDiagnosticVerdict

internal suspend fun runDpiDiagnostic(
    context: Context,
    container: AppContainer,
    isCheckingDpi: MutableState<Boolean>,
    dpiDiagnosticSummary: MutableState<String?>,
    dpiDiagnosticDetails: MutableState<String?>
) {
    isCheckingDpi.value = true
    dpiDiagnosticSummary.value = context.getString(R.string.dpi_check_running)
    dpiDiagnosticDetails.value = null
    try {
        val result = container.dpiDiagnosticService.run()
        dpiDiagnosticSummary.value = when (result.verdict) {
            DpiDiagnosticVerdict.NetworkUnavailable ->
                context.getString(R.string.dpi_check_network_unavailable)
            DpiDiagnosticVerdict.PossibleFiltering ->
                context.getString(R.string.dpi_check_possible_filtering, result.failedTargetCount)
            DpiDiagnosticVerdict.NoFilteringDetected ->
                context.getString(R.string.dpi_check_clean)
        }
        // Each probe gives one line, for example "name: FAIL (detail, 120 ms)", and the lines are
        // joined with newlines in the order the service returned them.
        dpiDiagnosticDetails.value =
            result.probes.joinToString(separator = "\n") { probe ->
                val status = if (probe.success) "OK" else "FAIL"
                "${probe.name}: $status (${probe.detail}, ${probe.elapsedMilliseconds} ms)"
            }
    } catch (e: Exception) {
        // Any Exception from the service or from string lookup lands here, and a null message is
        // shown as "unknown" in the formatted summary.
        dpiDiagnosticSummary.value =
            context.getString(R.string.dpi_check_failed, e.message ?: "unknown")
        dpiDiagnosticDetails.value = null
    } finally {
        isCheckingDpi.value = false
    }
}
