package com.cyrelix.vpn.ui.settings

/**
 * Internal, so SettingsScreen.kt and its launchers in SettingsScreenKt.kt share these modes.
 */
internal enum class SettingsScreenMode {
    Main,
    Account,
    Billing
}
