/*
 * Rejects a bad host or port at construction by throwing IllegalArgumentException, so every
 * instance holds checked values.
 */
package com.cyrelix.vpn.domain.model

/** SRSP endpoint (host + port). */
data class SrspEndpoint(val host: String, val port: Int) {
    init {
        require(isValidHost(host)) { "SRSP endpoint host is invalid" }
        require(port in 1..65535) { "SRSP endpoint port must be between 1 and 65535" }
    }

    companion object {
        fun isValidHost(value: String): Boolean {
            if (value.isBlank()) return false
            // Any embedded whitespace or control character fails, for example "a b", before the
            // separator check.
            if (value.any { it.isWhitespace() || it.isISOControl() }) return false
            return !value.contains('/') && !value.contains('\\')
        }
    }
}
