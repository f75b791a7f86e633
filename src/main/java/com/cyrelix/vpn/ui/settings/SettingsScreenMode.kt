package com.cyrelix.vpn.ui.settings

/**
 * Private at top level, so only code in this file can use these modes.
 */
private enum class SettingsScreenMode {
    Main,
    Account,
    Billing
}
