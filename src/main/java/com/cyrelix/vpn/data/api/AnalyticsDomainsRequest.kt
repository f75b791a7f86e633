/*
 * Carries a list of domains and a source that defaults to "android" but may be set to null.
 */
package com.cyrelix.vpn.data.api

data class AnalyticsDomainsRequest(
    val domains: List<String>,
    val source: String? = "android"
)
