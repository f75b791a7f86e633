/*
 * Names four main tabs; ordinal order follows declaration, Home first and Settings last.
 */
package com.cyrelix.vpn.ui.main

enum class MainTab {
    Home,
    Servers,
    Support,
    Settings,
}
