/*
 * Index-based key lookup for app rows, returning key(items[i]) for index i.
 */
package com.cyrelix.vpn.ui.approuting

import kotlin.jvm.functions.Function1

class RowItemsKeyAlt(
    private val key: (AppRoutingRow) -> Any,
    private val items: List<AppRoutingRow>,
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any = key(items[i])
}
