/*
 * Recovers a profile from a stored device ID by its prefix, ignoring surrounding whitespace and
 * case; null, empty or unrecognised IDs fall back to Mobile.
 */
@file:JvmName("AndroidPlatformProfileKt")

package com.cyrelix.vpn.data.auth

fun platformProfileFromDeviceId(deviceId: String?): AndroidPlatformProfile {
    val lower = deviceId?.trim()?.lowercase().orEmpty()
    return when {
        lower.startsWith(AndroidPlatformProfile.Tablet.deviceIdPrefix) -> AndroidPlatformProfile.Tablet
        lower.startsWith(AndroidPlatformProfile.Tv.deviceIdPrefix) -> AndroidPlatformProfile.Tv
        lower.startsWith(AndroidPlatformProfile.Automotive.deviceIdPrefix) -> AndroidPlatformProfile.Automotive
        else -> AndroidPlatformProfile.Mobile
    }
}
