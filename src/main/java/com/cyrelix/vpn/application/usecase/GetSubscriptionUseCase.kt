/*
 * Fetches the current subscription info by delegating directly to the subscription gate, adding no
 * logic of its own.
 */
package com.cyrelix.vpn.application.usecase

import com.cyrelix.vpn.application.port.ISubscriptionGate
import com.cyrelix.vpn.domain.model.SubscriptionInfo

class GetSubscriptionUseCase(
    private val subscriptionGate: ISubscriptionGate,
) {
    suspend fun execute(): SubscriptionInfo = subscriptionGate.getSubscription()
}
