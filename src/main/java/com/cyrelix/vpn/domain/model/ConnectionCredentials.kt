package com.cyrelix.vpn.domain.model

import java.util.Date

/**
 * Bundled credentials for all protocols.
 *
 * Null fields mean the protocol is not provisioned.
 */
data class ConnectionCredentials(
    val expiresAt: Date,
    val hysteria2: Hysteria2Creds?,
    val tuic: TuicCreds?,
    val vless: VlessCreds?,
    val shadowsocks: ShadowsocksCreds? = null,
    val srsp: SrspCreds? = null,
) {
    /**
     * The when has no else branch, so adding a VpnProtocol value fails compilation until it gets a
     * branch here.
     */
    fun hasProtocol(p: VpnProtocol): Boolean = when (p) {
        VpnProtocol.Tuic -> tuic != null
        VpnProtocol.Hysteria2 -> hysteria2 != null
        VpnProtocol.Vless -> vless != null
        VpnProtocol.Shadowsocks -> shadowsocks != null
        VpnProtocol.Srsp -> srsp != null
    }

    /** Protocols the backend provisioned, in preference order. */
    fun availableProtocols(
        preferenceOrder: List<VpnProtocol> = DEFAULT_PROTOCOL_ORDER,
    ): List<VpnProtocol> = preferenceOrder.filter { hasProtocol(it) }

    /** The client's preferred protocol, or null if none is provisioned. */
    fun getPreferredProtocol(): VpnProtocol? = availableProtocols().firstOrNull()

    /**
     * Uses the default order, so it is true only when srsp is set, even if other protocols are
     * provisioned.
     */
    fun hasAnyProtocol(): Boolean = availableProtocols().isNotEmpty()

    /** True if the credential bundle hasn't hit its `expiresAt` yet. */
    fun isValid(): Boolean = Date() < expiresAt

    /** True if the credential bundle hasn't hit its `expiresAt` at [now]. */
    fun isValid(now: Date): Boolean = now < expiresAt

    /**
     * Only Srsp is listed, so with the default order getPreferredProtocol() returns null whenever
     * srsp is null.
     */
    companion object {
        /** Default protocol preference order. */
        val DEFAULT_PROTOCOL_ORDER = listOf(
            VpnProtocol.Srsp,
        )
    }
}
