package com.cyrelix.vpn.data.api

/**
 * Report of a single connection attempt.
 *
 * Every field except [success] has a default and may be omitted.
 */
data class ConnectionAttemptRequest(
    val platform: String = "android",
    val app_version: String? = null,
    val mode: String? = null,
    val protocol: String? = null,
    val server_id: String? = null,
    val network_type: String? = null,
    val success: Boolean,
    val stage: String? = null,
    val error_class: String? = null,
    val duration_ms: Long? = null,
)
