/*
 * One device in a same-platform conflict; every field is a nullable string read from JSON.
 */
package com.cyrelix.vpn.data.api

data class SamePlatformConflictDeviceDto(
    val device_id: String? = null,
    val device_class: String? = null,
    val platform_bucket: String? = null,
    val last_seen_at: String? = null,
    val last_ip: String? = null,
    val last_user_agent: String? = null,
)
