/*
 * Pairs a subscription plan's display text with the Play Billing ProductDetails and offer token
 * that are used when starting its purchase.
 */
package com.cyrelix.vpn.infrastructure.billing

import com.android.billingclient.api.ProductDetails

data class GooglePlayPlan(
    val productId: String,
    val basePlanId: String?,
    val title: String,
    val displayPrice: String,
    val billingPeriod: String?,
    val productDetails: ProductDetails,
    val offerToken: String,
)
