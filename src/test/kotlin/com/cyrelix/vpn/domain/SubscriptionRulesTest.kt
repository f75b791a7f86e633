/*
 * Checks SubscriptionInfo.hasActiveSubscription at a fixed instant: a parseable end date decides
 * on its own, as a full timestamp or a bare date; an unparseable end date, or a plan type without
 * an end date, counts as active; and an info with neither field set counts as inactive.
 */
package com.cyrelix.vpn.domain

import com.cyrelix.vpn.domain.model.SubscriptionInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class SubscriptionRulesTest {
    private val now = Date(1_780_000_000_000L) // 2026-05-28T...

    private fun info(planType: String? = null, endDate: String? = null) =
        SubscriptionInfo(planType, null, endDate, null, null, null)

    @Test
    fun endDateDecidesWhenItParses() {
        assertTrue(info(planType = "premium", endDate = "2030-01-01T00:00:00Z").hasActiveSubscription(now))
        assertFalse(info(planType = "premium", endDate = "2020-01-01").hasActiveSubscription(now))
    }

    @Test
    fun unparsableEndDateOrPlanCountsAsActiveAndNothingIsInactive() {
        assertTrue(info(endDate = "lifetime").hasActiveSubscription(now))
        assertTrue(info(planType = "basic").hasActiveSubscription(now))
        assertFalse(info().hasActiveSubscription(now))
    }
}
