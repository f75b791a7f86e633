/*
 * Holds one immutable snapshot of app routing screen state; defaults mean loading, with no rows,
 * query or category.
 */
package com.cyrelix.vpn.ui.approuting

import com.cyrelix.vpn.domain.model.AppCategory

data class AppRoutingUiState(
    val rows: List<AppRoutingRow> = emptyList(),
    val query: String = "",
    val selectedCategory: AppCategory? = null,
    val isLoading: Boolean = true,
    val bypassCount: Int = 0,
)
