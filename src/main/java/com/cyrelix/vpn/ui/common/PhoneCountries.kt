/*
 * Holds a fixed table of phone countries and turns raw user input into a country plus national
 * digits. defaultForLanguage picks a starting country from the device region, or else from the app
 * language. parseInput uses a caller-supplied fallback country whenever the input has no
 * recognizable dial code. composeFullNumber rebuilds the dial code followed by the capped digits.
 */
package com.cyrelix.vpn.ui.common

import java.util.Locale

object PhoneCountries {
    /**
     * Order matters for shared dial codes: RU and KZ both use +7, and the stable length sort keeps
     * RU ahead, so a "+7" input always resolves to RU.
     */
    val all: List<PhoneCountry> = listOf(
        PhoneCountry("US", "United States", "+1", listOf(3, 3, 4)),
        PhoneCountry("GB", "United Kingdom", "+44", listOf(4, 3, 4)),
        PhoneCountry("RU", "Россия", "+7", listOf(3, 3, 2, 2)),
        PhoneCountry("KZ", "Kazakhstan", "+7", listOf(3, 3, 2, 2)),
        PhoneCountry("ES", "España", "+34", listOf(3, 3, 3)),
        PhoneCountry("FR", "France", "+33", listOf(1, 2, 2, 2, 2)),
        PhoneCountry("PT", "Portugal", "+351", listOf(3, 3, 3)),
        PhoneCountry("BR", "Brasil", "+55", listOf(2, 5, 4)),
        PhoneCountry("CN", "中国", "+86", listOf(3, 4, 4)),
        PhoneCountry("IN", "India", "+91", listOf(5, 5)),
        PhoneCountry("ID", "Indonesia", "+62", listOf(3, 3, 4, 3)),
        PhoneCountry("SA", "Saudi Arabia", "+966", listOf(2, 3, 4)),
        PhoneCountry("AE", "United Arab Emirates", "+971", listOf(2, 3, 4)),
        PhoneCountry("EE", "Eesti", "+372", listOf(4, 4)),
        PhoneCountry("BD", "বাংলাদেশ", "+880", listOf(4, 6)),
        PhoneCountry("DE", "Deutschland", "+49", listOf(3, 3, 4, 3)),
        PhoneCountry("NL", "Nederland", "+31", listOf(2, 3, 4)),
        PhoneCountry("BE", "Belgique", "+32", listOf(3, 2, 2, 2)),
        PhoneCountry("UA", "Україна", "+380", listOf(2, 3, 2, 2)),
        PhoneCountry("TR", "Türkiye", "+90", listOf(3, 3, 4)),
        PhoneCountry("IT", "Italia", "+39", listOf(3, 3, 4)),
        PhoneCountry("PL", "Polska", "+48", listOf(3, 3, 3)),
        PhoneCountry("JP", "日本", "+81", listOf(2, 4, 4)),
        PhoneCountry("KR", "대한민국", "+82", listOf(2, 4, 4)),
    )

    // Longest dial codes first so that e.g. "+380" wins over shorter prefixes.
    private val sortedByDialLength = all.sortedByDescending { it.dialDigits.length }

    /**
     * The match ignores case, and a null isoCode matches no entry, so the result is null.
     */
    fun byIso(isoCode: String?): PhoneCountry? =
        all.firstOrNull { it.isoCode.equals(isoCode, ignoreCase = true) }

    /**
     * The device region wins whenever it is in the table. Otherwise only the part of the tag
     * before the first hyphen counts, so "pt-BR" gives Portugal, and unlisted languages give US.
     */
    fun defaultForLanguage(languageTag: String): PhoneCountry {
        val region = byIso(Locale.getDefault().country)
        if (region != null) return region
        return when (languageTag.substringBefore('-')) {
            "ru" -> requireCountry("RU")
            "et" -> requireCountry("EE")
            "es" -> requireCountry("ES")
            "fr" -> requireCountry("FR")
            "pt" -> requireCountry("PT")
            "zh" -> requireCountry("CN")
            "hi" -> requireCountry("IN")
            "id" -> requireCountry("ID")
            "ar" -> requireCountry("SA")
            "bn" -> requireCountry("BD")
            else -> requireCountry("US")
        }
    }

    /**
     * Example with fallback US: "+380 67 123" gives the digits 38067123. These match UA (+380),
     * which leaves 67123, capped at UA's 2+3+2+2 = 9 digits. Input without a leading plus keeps
     * the fallback and all its digits, up to the cap.
     */
    fun parseInput(raw: String, fallbackCountry: PhoneCountry): ParsedPhoneInput {
        val trimmed = raw.trim()
        if (trimmed.isBlank()) return ParsedPhoneInput(fallbackCountry, "")
        val digits = trimmed.filter { it.isDigit() }
        if (digits.isBlank()) return ParsedPhoneInput(fallbackCountry, "")
        if (trimmed.startsWith("+")) {
            val matchedCountry = sortedByDialLength.firstOrNull { digits.startsWith(it.dialDigits) }
            val country = matchedCountry ?: fallbackCountry
            // removePrefix only strips the code if the digits start with it; take drops any digits
            // beyond the country's group total.
            val national = digits.removePrefix(country.dialDigits).take(country.maxNationalDigits)
            return ParsedPhoneInput(country, national)
        }
        return ParsedPhoneInput(
            country = fallbackCountry,
            nationalDigits = digits.take(fallbackCountry.maxNationalDigits),
        )
    }

    /**
     * Non-digits are stripped and the length is capped. For example, GB with "7700 900123" yields
     * "+447700900123".
     */
    fun composeFullNumber(country: PhoneCountry, nationalDigits: String): String {
        val normalized = nationalDigits.filter { it.isDigit() }.take(country.maxNationalDigits)
        return "${country.dialCode}$normalized"
    }

    /**
     * Throws IllegalStateException for a code missing from the table. Every code used by
     * defaultForLanguage is present.
     */
    private fun requireCountry(isoCode: String): PhoneCountry {
        return byIso(isoCode)
            ?: error("Phone country $isoCode is not configured")
    }
}
