/*
 * Key function that returns null for every item it receives.
 */
package com.cyrelix.vpn.ui.main

object ItemsDefaultKey : (Any) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any): Any? = null
}
