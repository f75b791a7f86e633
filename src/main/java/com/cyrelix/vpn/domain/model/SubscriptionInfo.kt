/*
 * Decides whether a subscription is active by parsing its end date string as UTC and comparing it
 * with a given or current time. When the end date cannot be parsed, it falls back to checking
 * whether the end date or plan fields are present.
 */
package com.cyrelix.vpn.domain.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** User subscription plan. */
data class SubscriptionInfo(
    val planType: String?,
    val planName: String?,
    val endDate: String?,       // parsed as UTC
    val maxConnections: Int?,
    val email: String?,
    val username: String?
) {
    private fun parseEndDate(value: String?): Date? {
        val v = value?.trim().orEmpty()
        if (v.isEmpty()) return null
        // Ordered most specific first because parse accepts a matching prefix and ignores trailing
        // text, so an earlier shorter pattern would drop the time or offset.
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
        )
        for (pattern in formats) {
            // A parse failure is swallowed and the next pattern is tried. runCatching is inline,
            // so the return inside it exits parseEndDate directly.
            runCatching {
                val format = SimpleDateFormat(pattern, Locale.ROOT).apply {
                    isLenient = false
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                format.parse(v)?.let { return it }
            }
        }
        return null
    }

    fun hasActiveSubscription(now: Date): Boolean {
        val parsedEnd = parseEndDate(endDate)
        if (parsedEnd != null) return parsedEnd.after(now)
        // End date not parseable: fall back to the presence of an end date or a plan.
        return !endDate.isNullOrBlank() || !planType.isNullOrBlank()
    }

    // Overload that checks against the current time.
    fun hasActiveSubscription(): Boolean = hasActiveSubscription(Date())
}
