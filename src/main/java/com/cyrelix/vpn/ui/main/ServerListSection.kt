/*
 * Private enum of three server list sections, visible only within this file.
 */
package com.cyrelix.vpn.ui.main

private enum class ServerListSection {
    Fastest,
    Recent,
    Saved,
}
