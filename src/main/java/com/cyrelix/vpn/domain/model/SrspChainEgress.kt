/*
 * Describes the egress end of a relay chain and works out effective settings from its optional
 * fields, falling back between SNI, masquerade domain and the endpoint host.
 */
package com.cyrelix.vpn.domain.model

data class SrspChainEgress(
    val endpoint: SrspEndpoint,
    val transportMode: String,
    val sni: String? = null,
    val masqueradeDomain: String? = null,
    val realityPublicKey: String? = null,
    val realityPublicKeyNext: String? = null,
) {
    fun isRealityMode(): Boolean = effectiveTransportMode == "reality"

    val effectiveMasqueradeDomain: String
        get() = masqueradeDomain?.takeIf { it.isNotBlank() }
            ?: sni?.takeIf { it.isNotBlank() }
            ?: endpoint.host

    val effectiveSni: String
        get() = sni?.takeIf { it.isNotBlank() }
            ?: masqueradeDomain?.takeIf { it.isNotBlank() }
            ?: endpoint.host

    /**
     * Reality is chosen only when it is requested, in any letter case, and a non-blank public key
     * is present; for example "REALITY" with no key gives "standard".
     */
    val effectiveTransportMode: String
        get() = if (transportMode.equals("reality", ignoreCase = true) && !realityPublicKey.isNullOrBlank()) {
            "reality"
        } else {
            "standard"
        }
}
