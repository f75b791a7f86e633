package vpn.credentials

import android.os.SystemClock
import app.server.VpnServer
import com.cyrelix.vpn.domain.model.ConnectionCredentials

/** Block that fetches connection credentials and records how long the fetch took, also when it fails. */
internal fun credentialsFetchBlock(
    service: CyreLixVpnService,
    server: VpnServer,
    token: String,
): suspend () -> ConnectionCredentials = {
    val label = "credentials_fetch"
    val startedAt = SystemClock.elapsedRealtime()
    try {
        service.fetchCredentials(server, token)
    } finally {
        // Recorded also when the fetch throws or is cancelled; elapsedRealtime ignores wall-clock
        // changes.
        service.recordTiming(label, SystemClock.elapsedRealtime() - startedAt)
    }
}
