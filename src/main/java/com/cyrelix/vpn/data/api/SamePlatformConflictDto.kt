/*
 * Conflict detail: current and attempted device IDs and classes in one platform bucket, plus an
 * optional active device.
 */
package com.cyrelix.vpn.data.api

data class SamePlatformConflictDto(
    val platform_bucket: String? = null,
    val current_device_id: String? = null,
    val current_device_class: String? = null,
    val attempted_device_id: String? = null,
    val attempted_device_class: String? = null,
    val active_device: SamePlatformConflictDeviceDto? = null,
)
