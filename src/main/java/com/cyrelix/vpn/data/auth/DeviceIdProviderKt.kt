/*
 * Returns a lasting device ID kept in a preferences DataStore named device. On first use it builds
 * one from the detected profile's prefix plus a random UUID. Later calls read the stored value,
 * normalize it, and write it back only when normalizing changed it.
 */
@file:JvmName("DeviceIdProviderKt")

package com.cyrelix.vpn.data.auth

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.util.UUID
import kotlinx.coroutines.flow.first

private val Context.deviceIdStore by preferencesDataStore(name = "device")
private val deviceIdKey = stringPreferencesKey("device_id")

suspend fun getOrCreateDeviceId(context: Context): String {
    val detector = AndroidFormFactorDetector(context)
    val platformProfile = detector.detect()

    val existing = context.deviceIdStore.data.first()
    val stored = existing[deviceIdKey]
    if (stored.isNullOrBlank()) {
        val newId = platformProfile.deviceIdPrefix + UUID.randomUUID().toString()
        context.deviceIdStore.edit { it[deviceIdKey] = newId }
        return newId
    }

    val normalized = normalizeDeviceId(stored, platformProfile)
    if (normalized != stored) {
        context.deviceIdStore.edit { it[deviceIdKey] = normalized }
    }
    return normalized
}

private fun normalizeDeviceId(existing: String, profile: AndroidPlatformProfile): String {
    val trimmed = existing.trim()
    if (trimmed.isBlank()) return profile.deviceIdPrefix + UUID.randomUUID().toString()

    val currentProfile = platformProfileFromDeviceId(trimmed)
    // An ID that already has its own profile's prefix is kept, even if it differs from the
    // detected profile; otherwise the detected prefix is added, so abc on a tablet becomes
    // android-tablet-abc.
    if (trimmed.startsWith(currentProfile.deviceIdPrefix)) return trimmed

    return profile.deviceIdPrefix + trimmed
}
