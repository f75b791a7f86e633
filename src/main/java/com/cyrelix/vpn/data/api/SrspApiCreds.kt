/*
 * Holds a server's connection credentials as decoded from JSON by Gson. Each property name matches
 * its JSON key as written, underscores included. The share_egress key nests the object type
 * declared alongside.
 */
package com.cyrelix.vpn.data.api

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can build
 * through it, which leaves any absent key null, or port at 0.
 */
data class SrspApiCreds(
    val host: String? = null,
    val port: Int = 0,
    val uuid: String? = null,
    @SerializedName("mode") val mode: String? = null,
    val transport_mode: String? = null,
    val sni: String? = null,
    val server_name: String? = null,
    val masquerade_domain: String? = null,
    val public_key: String? = null,
    val reality_public_key: String? = null,
    val reality_public_key_next: String? = null,
    val reality_short_id: String? = null,
    val role: String? = null,
    val chain_egress: String? = null,
    val chain_egress_sni: String? = null,
    val chain_egress_mode: String? = null,
    val chain_egress_masquerade_domain: String? = null,
    val chain_egress_public_key: String? = null,
    val chain_egress_public_key_next: String? = null,
    val share_egress: SrspShareEgressApi? = null,
    val alt_servers: List<String>? = null,
    val canonical_session_enabled: Boolean? = null,
    val native_udp_enabled: Boolean? = null,
    val tls_fingerprint: String? = null,
)
