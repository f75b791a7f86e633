/*
 * On invocation, toggles routing in the view model for the stored row's package name.
 */
package com.cyrelix.vpn.ui.approuting

internal class RowRoutingToggleAlt(
    private val viewModel: AppRoutingViewModel,
    private val row: AppRoutingRow,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.toggleRouting(row.packageName)
    }
}
