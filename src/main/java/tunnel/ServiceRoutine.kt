package tunnel

import com.cyrelix.vpn.vpn.CyreLixVpnService

/**
 * Service routines selected by [routine].
 */
suspend fun CyreLixVpnService.serviceRoutine(routine: Int): Any? {
    // Any routine other than 0 or 1 reattaches the tun descriptor.
    return when (routine) {
        0 -> {
            tunnelController.fetchAndEmitStats()
        }
//        stop the service when the fair-use limit is reached
        1 -> {
            // Uses "unknown" as the server id when none is current.
            disconnect(
                currentServerId ?: "unknown",
                "Traffic fair-use limit exceeded. Access has been temporarily restricted."
            )
            Unit
        }
//        reattach the tun file descriptor
        else -> {

            tunnelController.reattachTun()
            Unit

        }
    }
}
