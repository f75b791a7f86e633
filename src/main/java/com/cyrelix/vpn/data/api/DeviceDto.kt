package com.cyrelix.vpn.data.api

/**
 * One device entry of a [DevicesResponse].
 *
 * @property id Device id; always present.
 * @property last_seen_at Last-seen timestamp; may be null.
 * @property current Whether this entry is the current device; may be null.
 */
data class DeviceDto(
    val id: String,
    val name: String?,
    val last_seen_at: String?,
    val current: Boolean?,
)
