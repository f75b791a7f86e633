/*
 * Runs one VPN service operation as a suspendable lambda. Action 0 flags a stop request and then
 * stops the service, actions 1 and 3 start it, and every other value, including 2 and 4, restarts
 * it.
 */
package tunnel

import com.cyrelix.vpn.vpn.CyreLixVpnService
import kotlinx.coroutines.CoroutineScope

// Coroutine body for the VPN service; `action` selects which body runs.
class VpnServiceTask(
   private val service: CyreLixVpnService,
   private val action: Int
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      when (action) {
         0 -> {
            service.stopRequested = true
            service.stop(false)
         }
         1 -> service.start()
         2 -> service.restart()
         3 -> service.start()
         4 -> service.restart()
         else -> service.restart()
      }
   }
}
