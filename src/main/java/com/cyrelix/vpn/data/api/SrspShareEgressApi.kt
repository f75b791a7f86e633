/*
 * Describes the share_egress object nested in SrspApiCreds: an endpoint plus current and next
 * keys.
 */
package com.cyrelix.vpn.data.api

data class SrspShareEgressApi(
    val endpoint: String? = null,
    val reality_public_key: String? = null,
    val reality_public_key_next: String? = null,
)
