/*
 * Turns a per-row content-type function into an index lookup, returning contentType(items[i]) for
 * index i.
 */
package com.cyrelix.vpn.ui.approuting

import kotlin.jvm.functions.Function1

class RowItemsContentType(
    private val contentType: (AppRoutingRow) -> Any?,
    private val items: List<AppRoutingRow>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
