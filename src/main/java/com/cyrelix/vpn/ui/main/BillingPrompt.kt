/*
 * Names the two billing prompts: a granted trial or an expired subscription.
 */
package com.cyrelix.vpn.ui.main

private enum class BillingPrompt {
    TrialGranted,
    SubscriptionExpired,
}
