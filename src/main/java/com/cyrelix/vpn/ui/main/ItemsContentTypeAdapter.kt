/*
 * Turns a per-server content-type function into an index-based one over a fixed server list.
 */
package com.cyrelix.vpn.ui.main

import com.cyrelix.vpn.domain.model.VpnServer

class ItemsContentTypeAdapter(
    private val contentType: (VpnServer) -> Any?,
    private val items: List<VpnServer>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
