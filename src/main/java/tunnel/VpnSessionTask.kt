/*
 * Runs one tunnel-controller operation as a suspendable lambda chosen by action. Actions 2, 5 and
 * the default return early while controller.busy is set, and change state only when ensureReady()
 * succeeds. Action 2 sets IdleState and then runs action 1 on the IO dispatcher. Action 5 sets
 * RunningState and launches action 4 in the controller's scope.
 */
package tunnel

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.m0
import androidx.lifecycle.r_2
import app.network.IdleState
import app.network.RunningState
import app.network.TunnelController
import app.preferences.shareDataStore
import flow.t_2
import flow.v_2
import flow.TransformedFlow
import java.security.KeyStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Coroutine body for the tunnel controller; `action` selects which body runs.
class VpnSessionTask(
   private val controller: TunnelController,
   private val action: Int
) : suspend (CoroutineScope) -> Any? {

   override suspend fun invoke(scope: CoroutineScope): Any? {
      return when (action) {
         0 -> {
            val source = controller.repository.observe()
            val events = controller.events
            // Consecutive equal values are dropped before collecting, and collect suspends until
            // the flow completes.
            val distinct = TransformedFlow(source, 8).distinctUntilChanged()
            distinct.collect(v_2(14, t_2(6, controller), events))
            Unit
         }
         1 -> {
            val storage = controller.storage
            // Drop the stored share key before clearing the share preferences.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // A KeyStore must be loaded before use, and deleteEntry would throw without this.
            keyStore.load(null)
            keyStore.deleteEntry("cyrelix_share_key")
            val context = storage.context as Context
            context.shareDataStore.edit(r_2(storage, null, 7))
            Unit
         }
         2 -> {
            if (controller.busy) return Unit
            // Busy stays set for the whole reset and is cleared in finally, so a throwing
            // ensureReady or IO step cannot leave it stuck true.
            controller.busy = true
            try {
               if (controller.ensureReady()) {
                  controller.state.value = IdleState
                  withContext(Dispatchers.IO, VpnSessionTask(controller, 1))
               }
            } finally {
               controller.busy = false
            }
            Unit
         }
         // The result of load() becomes this body's return value.
         3 -> controller.storage.load()
         4 -> {
            coroutineScope(m0(controller, null))
            Unit
         }
         5 -> {
            if (controller.busy) return Unit
            if (controller.ensureReady()) {
               controller.state.value = RunningState
               // The launched job is kept on the controller, and unlike action 2 this path never
               // sets busy.
               controller.job = controller.scope.launch { VpnSessionTask(controller, 4)(this) }
            }
            Unit
         }
         else -> {
            if (controller.busy) return Unit
            if (controller.ensureReady()) {
               controller.state.value = IdleState
            }
            Unit
         }
      }
   }
}
