package com.cyrelix.vpn.domain.model

/** Server state as the API reports it. */
enum class VpnServerStatus {
    Online,
    Offline,
    Maintenance,
    Unknown,
}
