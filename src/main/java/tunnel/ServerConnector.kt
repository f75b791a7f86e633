/*
 * Starts a connection by passing the server's id, the mode and the lowercased protocol name to
 * connect, with the remaining arguments null or false.
 */
package tunnel

import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.VpnProtocol
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.vpn.CyreLixVpnService

/**
 * Connects to [server] with the given mode and protocol.
 */
suspend fun CyreLixVpnService.connectServer(
    server: VpnServer,
    mode: ConnectionMode,
    protocol: VpnProtocol,
    attemptId: Long
) {
    connect(
        server.id,
        mode,
        protocol.name.lowercase(),
        attemptId,
        null,
        null,
        null,
        false,
    )
}
