/*
 * Holds five required strings: status, plan type, subscription id, payment id and expiry.
 */
package com.cyrelix.vpn.data.api

data class GooglePlayConfirmResponse(
    val status: String,
    val plan_type: String,
    val subscription_id: String,
    val payment_id: String,
    val expires_at: String,
)
