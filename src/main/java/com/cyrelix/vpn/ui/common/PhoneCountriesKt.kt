package com.cyrelix.vpn.ui.common

// Maps each ISO letter to its regional indicator symbol.
internal fun isoCodeToFlag(isoCode: String): String {
    // 127397 maps 'A' (65) to U+1F1E6. "GB" gives U+1F1EC U+1F1E7.
    if (isoCode.length != 2) return ""
    return isoCode.uppercase().map { char ->
        Character.toChars(127397 + char.code).concatToString()
    }.joinToString(separator = "")
}
