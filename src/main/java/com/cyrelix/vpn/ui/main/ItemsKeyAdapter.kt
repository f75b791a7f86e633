/*
 * Turns a per-server key function into an index lookup; an index outside the list throws.
 */
package com.cyrelix.vpn.ui.main

import com.cyrelix.vpn.domain.model.VpnServer

class ItemsKeyAdapter(
    private val key: (VpnServer) -> Any,
    private val items: List<VpnServer>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
