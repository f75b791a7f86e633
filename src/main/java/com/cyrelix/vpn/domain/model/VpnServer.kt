package com.cyrelix.vpn.domain.model

/**
 * Represents a VPN server.
 *
 * @property id Server identifier
 * @property name Display name
 * @property location Human-readable location
 * @property countryCode Two-letter country code
 * @property endpoint Server endpoint
 * @property port Server port
 * @property priority Priority value
 * @property status Online/offline status
 * @property pingMilliseconds Round-trip latency
 * @property loadPercentage Server load in percent
 * @property activeUsers Number of active users
 * @property relayViaCountryCode Country code of the relay in a chained route, if any
 */
data class VpnServer(
    val id: String,
    val name: String,
    val location: String,
    val countryCode: String,
    val endpoint: String?,
    val port: Int = 443,
    val priority: Int = 1,
    val status: VpnServerStatus = VpnServerStatus.Unknown,
    val pingMilliseconds: Int? = null,
    val loadPercentage: Int? = null,
    val activeUsers: Int? = null,
    val relayViaCountryCode: String? = null,
) {
    /** Flag emoji for this server's country. */
    fun flag(): String = countryCodeToFlag(countryCode)

    /** Flag emoji for the relay country (if chained). */
    fun relayFlag(): String = countryCodeToFlag(relayViaCountryCode)

    /** Returns true if this server uses multi-hop (chain) routing. */
    val hasRelayChain: Boolean get() = !relayViaCountryCode.isNullOrBlank()

    /** "entry flag → relay flag" display string, or null if either flag is blank. */
    val chainDisplay: String?
        get() {
            // The relay flag is checked first, so a server without a relay returns null before its
            // own flag is built. A code that is not two characters also yields null.
            val exit = relayFlag().takeIf { it.isNotBlank() } ?: return null
            val entry = flag().takeIf { it.isNotBlank() } ?: return null
            return "$entry → $exit"
        }

    /** Returns true if server is considered available for connection. */
    val isAvailable: Boolean get() = status == VpnServerStatus.Online && (loadPercentage ?: 0) < 90

    /** Returns true if this server is a demo/placeholder entry. */
    val isDemo: Boolean get() = name.contains("[Demo]", ignoreCase = true) ||
        location.contains("[Demo]", ignoreCase = true)

    /** Returns true if this is a white-list (Russia) bypass entry. */
    val isWhiteListEntry: Boolean
        get() = countryCode.equals("RU", ignoreCase = true) && (hasRelayChain ||
            name.contains("White List", ignoreCase = true) ||
            name.contains("Белых списков", ignoreCase = true))

    /**
     * Kept in the companion so a bare country code can be turned into a flag without building a
     * server.
     */
    companion object {
        /**
         * Converts a two-letter country code to the corresponding flag emoji.
         * Returns empty string for null/blank/invalid input.
         */
        fun countryCodeToFlag(code: String?): String {
            // Only exactly two characters are converted, so "USA" or "" gives "".
            if (code.isNullOrBlank() || code.length != 2) return ""
            // Uppercasing is required because a lowercase letter would land 32 code points past
            // the regional indicator block.
            val upper = code.uppercase()
            // Each letter is shifted into the regional indicator block starting at U+1F1E6. For
            // example, "US" gives U+1F1FA and U+1F1F8, which render as one flag.
            val first = Character.toChars(0x1F1E6 - 'A'.code + upper[0].code).concatToString()
            val second = Character.toChars(0x1F1E6 - 'A'.code + upper[1].code).concatToString()
            return "$first$second"
        }
    }
}
