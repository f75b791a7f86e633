/*
 * Waits until the tunnel can carry traffic, using either a network probe or the service runtime
 * depending on mode, with a timeout taken from the target latency, and returns that wait's result
 * unchanged.
 */
package tunnel

import android.net.ConnectivityManager
import com.cyrelix.vpn.vpn.CyreLixVpnService
import app.dpi.diagnostic.Latency
import app.dpi.diagnostic.NetProbes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.toTimeoutMillis

private class ConnectivityWaiter(private val mode: Int, private val vpnService: CyreLixVpnService, private val target: Latency) {

    suspend fun run(): Any? {
        if (mode == 0) {
            val context = vpnService.applicationContext
            val timeoutMs = target.toTimeoutMillis()
            val manager = context.getSystemService("connectivity") as ConnectivityManager
            // Mode 0 passes the active-network lookup and the per-network probe to the helper as
            // lambdas, so the helper decides when to call them.
            return NetProbes.probeWithTimeout(
                timeoutMs,
                { manager.activeNetwork },
                { network, probeTimeoutMs -> NetProbes.probeNetwork(network, probeTimeoutMs) },
            )
        } else {
            val runtime = vpnService.runtime()
            val timeoutMs = target.toTimeoutMillis()
            return withContext(Dispatchers.IO) {
                runtime.awaitReady(timeoutMs)
            }
        }
    }
}
