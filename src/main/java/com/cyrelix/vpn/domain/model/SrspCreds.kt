/*
 * Holds SRSP server credentials and can turn a relay-chain setup into a direct connection to its
 * egress. directEgressFallback checks the relay role and the egress Reality key. It then copies
 * these credentials with the egress host, port and resolved names and clears the chain-specific
 * fields. The effective masquerade domain and transport mode fall back the same way as in
 * SrspChainEgress.
 */
package com.cyrelix.vpn.domain.model

data class SrspCreds(
    val host: String,
    val port: Int,
    val uuid: String,
    val transportMode: String,
    val serverName: String? = null,
    val masqueradeDomain: String? = null,
    val realityPublicKey: String? = null,
    val realityPublicKeyNext: String? = null,
    val realityShortId: String? = null,
    val role: String? = null,
    val chainEgress: SrspChainEgress? = null,
    val canonicalSessionEnabled: Boolean = false,
    val nativeUdpEnabled: Boolean = false,
    val altServers: List<String> = emptyList(),
    val shareEgress: SrspChainEgress? = null,
    val tlsFingerprint: String? = null,
) {
    /**
     * A set chainEgress counts as a relay chain even when role is not "relay".
     */
    fun isRelayChain(): Boolean = role.equals("relay", ignoreCase = true) || chainEgress != null

    fun directEgressFallback(): SrspCreds? {
        val egress = chainEgress ?: return null
        // The trimmed value is used both for the length and hex checks and for the copied key.
        val publicKey = egress.realityPublicKey
            ?.trim()
            .orEmpty()

        // The egress Reality public key must be exactly 64 hex characters.
        if (!isRelayChain() || !egress.isRealityMode() || publicKey.length != 64 ||
            !publicKey.all { it in '0'..'9' || it.lowercaseChar() in 'a'..'f' }
        ) {
            return null
        }

        // The uuid, canonical session, native UDP and TLS fingerprint settings carry over
        // unchanged. The role "egress" and the null chainEgress make isRelayChain false on the
        // result.
        return copy(
            host = egress.endpoint.host,
            port = egress.endpoint.port,
            transportMode = egress.transportMode,
            serverName = egress.effectiveSni,
            masqueradeDomain = egress.effectiveMasqueradeDomain,
            realityPublicKey = publicKey,
            realityPublicKeyNext = egress.realityPublicKeyNext,
            realityShortId = null,
            role = "egress",
            chainEgress = null,
            altServers = emptyList(),
            shareEgress = null,
        )
    }

    fun isRealityMode(): Boolean = effectiveTransportMode == "reality"

    val effectiveMasqueradeDomain: String
        get() = masqueradeDomain?.takeIf { it.isNotBlank() }
            ?: serverName?.takeIf { it.isNotBlank() }
            ?: host

    val effectiveTransportMode: String
        get() = if (transportMode.equals("reality", ignoreCase = true) && !realityPublicKey.isNullOrBlank()) {
            "reality"
        } else {
            "standard"
        }
}
