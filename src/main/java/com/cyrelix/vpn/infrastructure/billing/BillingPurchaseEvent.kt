/*
 * Outcome of a purchase: either the completed plan type or a failure message.
 */
package com.cyrelix.vpn.infrastructure.billing

sealed interface BillingPurchaseEvent {
    data class Completed(val planType: String) : BillingPurchaseEvent
    data class Failed(val message: String) : BillingPurchaseEvent
}
