/*
 * Country dialing entry. Its flag, digit cap (the sum of groupSizes, e.g. US 3+3+4 = 10) and
 * plus-free dial code are computed at construction.
 */
package com.cyrelix.vpn.ui.common

data class PhoneCountry(
    val isoCode: String,
    val displayName: String,
    val dialCode: String,
    val groupSizes: List<Int>,
) {
    val flag: String = isoCodeToFlag(isoCode)
    val maxNationalDigits: Int = groupSizes.sum()
    val dialDigits: String = dialCode.removePrefix("+")
}
