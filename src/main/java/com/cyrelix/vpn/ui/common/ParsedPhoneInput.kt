/*
 * Result of PhoneCountries.parseInput: the resolved country plus its digit-only national number.
 */
package com.cyrelix.vpn.ui.common

data class ParsedPhoneInput(
    val country: PhoneCountry,
    val nationalDigits: String,
)
