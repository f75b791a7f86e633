/*
 * Click handler for a category chip that selects its category, or clears the selection when that
 * category is already the selected one.
 */
package com.cyrelix.vpn.ui.approuting

import androidx.compose.runtime.State
import com.cyrelix.vpn.domain.model.AppCategory

internal class CategoryChipToggle(
    private val viewModel: AppRoutingViewModel,
    private val category: AppCategory,
    private val state: State<AppRoutingUiState>,
) : Function0<Unit> {
    override fun invoke() {
        // The state is read when the click happens, so tapping the currently selected category
        // passes null and clears the filter.
        viewModel.setCategory(if (state.value.selectedCategory == category) null else category)
    }
}
