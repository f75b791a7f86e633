package com.cyrelix.vpn.infrastructure.singbox

/**
 * State of the sing-box child process owned by [SingBoxManager].
 */
sealed class SingBoxStatus {
    object Idle : SingBoxStatus()

    object Starting : SingBoxStatus()

    object Running : SingBoxStatus()

    data class Failed(val message: String) : SingBoxStatus()
}
