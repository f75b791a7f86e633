package com.cyrelix.vpn.data.api

/**
 * Envelope for a list of devices.
 *
 * @property devices The devices; empty when absent.
 */
data class DevicesResponse(
    val devices: List<DeviceDto> = emptyList(),
)
