/*
 * Reports whether a subscription is active and returns its details.
 */
package com.cyrelix.vpn.application.port

import com.cyrelix.vpn.domain.model.SubscriptionInfo

interface ISubscriptionGate {
    suspend fun hasActiveSubscription(): Boolean
    suspend fun getSubscription(): SubscriptionInfo
}
