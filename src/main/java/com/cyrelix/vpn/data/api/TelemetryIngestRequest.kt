/*
 * Payload of up and down byte counts; os defaults to "android", app_version to null.
 */
package com.cyrelix.vpn.data.api

data class TelemetryIngestRequest(
    val bytes_up: Long,
    val bytes_down: Long,
    val os: String? = "android",
    val app_version: String? = null,
)
