/*
 * Fetches the current subscription from the connect repository and copies each field of the
 * response, renamed from snake_case, into a SubscriptionInfo with no further checks or conversion.
 */
package app.fetch2

import app.credentials.CredentialStore
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.domain.model.SubscriptionInfo

class SubscriptionFetcher(
    private val connectRepository: ConnectRepository,
    @Suppress("UNUSED_PARAMETER") credentialStore: CredentialStore
) {
    suspend fun fetchSubscription(): SubscriptionInfo {
        val response = connectRepository.getSubscription()
        return SubscriptionInfo(
            planType = response.plan_type,
            planName = response.plan_name,
            endDate = response.end_date,
            maxConnections = response.max_connections,
            email = response.email,
            username = response.username
        )
    }
}
