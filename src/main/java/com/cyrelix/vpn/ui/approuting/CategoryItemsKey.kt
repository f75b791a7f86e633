/*
 * Wraps a per-category key function so that index i yields key(items[i]). An index outside items
 * throws.
 */
package com.cyrelix.vpn.ui.approuting

import com.cyrelix.vpn.domain.model.AppCategory
import kotlin.jvm.functions.Function1

class CategoryItemsKey(
    private val key: (AppCategory) -> Any,
    private val items: List<AppCategory>,
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any = key(items[i])
}
