/*
 * Groups a product_id and a purchase_token with an optional order_id that is null by default.
 */
package com.cyrelix.vpn.data.api

data class GooglePlayConfirmRequest(
    val product_id: String,
    val purchase_token: String,
    val order_id: String? = null,
)
