package com.cyrelix.vpn.data.auth

/**
 * Each profile carries the prefix put on generated device IDs, a device-class value and a
 * form-factor label; Mobile and Tablet share the class value android.
 */
enum class AndroidPlatformProfile(
    val deviceIdPrefix: String,
    val deviceClassHeader: String,
    val formFactor: String,
) {
    Mobile(deviceIdPrefix = "androidmobile-", deviceClassHeader = "android", formFactor = "mobile"),
    Tablet(deviceIdPrefix = "android-tablet-", deviceClassHeader = "android", formFactor = "tablet"),
    Tv(deviceIdPrefix = "androidtv-", deviceClassHeader = "tv", formFactor = "tv"),
    Automotive(deviceIdPrefix = "automotive-", deviceClassHeader = "automotive", formFactor = "automotive"),
}
