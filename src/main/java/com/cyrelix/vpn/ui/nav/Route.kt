/*
 * Holds constant route strings for the app's destinations; as const vals, they are inlined at each
 * use.
 */
package com.cyrelix.vpn.ui.nav

/** Navigation route strings. */
object Route {
    const val Login = "login"
    const val Main = "main"
    const val Settings = "settings"
    const val About = "about"
    const val Billing = "billing"
    const val VpnDisclosure = "vpn_disclosure"
    const val AppRouting = "app_routing"
}
