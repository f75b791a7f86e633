/*
 * Navigation styles: wide layouts pick NavigationRail, all others BottomBar.
 */
package com.cyrelix.vpn.ui.adaptive

enum class CyreLixNavigationType {
    BottomBar,
    NavigationRail,
}
