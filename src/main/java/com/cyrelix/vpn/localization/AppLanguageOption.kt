/*
 * Describes one selectable app language by its tag, display label and flag emoji.
 */
package com.cyrelix.vpn.localization

data class AppLanguageOption(
    val tag: String,
    val label: String,
    val flag: String,
)
