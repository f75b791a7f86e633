/*
 * Implements a flow collector that applies each emitted value to a target object, with kind
 * deciding both what target is and what happens. The branches capture a value and abort
 * collection, set a float holder, start stylus handwriting, flip a subscription's active flag,
 * refresh a quick settings tile from the connection state, or repost the service notification
 * while connected. Any other kind runs collectUpdates, which decides whether a connection request
 * starts a connection job or the share state drops to Disconnected. target is cast per kind, so a
 * mismatched kind and target fails with ClassCastException.
 */
package flow

import android.app.NotificationManager
import android.os.Build
import android.service.quicksettings.Tile

import com.cyrelix.vpn.vpn.CyreLixTileService
import com.cyrelix.vpn.vpn.CyreLixVpnService
import com.srsconglomerate.cyrelix.R

import components.FloatState
import connection.ConnectionState
import connection.ConnectionStateConnected
import connection.ConnectionStateConnecting
import connection.ConnectionStateReconnecting
import flow.internal.ValueException
import input.StylusHost
import interaction.PendingEvent
import kotlinx.coroutines.launch
import app.fetch2.ConnectionMapper
import nodes.NodeUpdates
import session.ConnectionRequest
import app.network.Disconnected
import session.SessionController
import app.network.ShareState
import session.ShareStateActive
import app.network.StateUpdateJob
import tiles.TileHelper
import widgets.SubscriptionState

import kotlin.jvm.internal.Ref

class ServiceStateCollector(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : FlowCollector<Any?> {

    /**
     * Does nothing when the controller is connected, when there is neither a stored nor a new
     * request, or when SessionController.refresh returns false. If a new request arrives and
     * ConnectionMapper.canConnect accepts the current state, the request is stored in both fields,
     * the state moves to Connecting, and the launched job is kept on the controller. In all other
     * cases the state becomes Disconnected. For example, with a stored request and a null update,
     * the result is Disconnected, not a reconnect.
     */
    suspend fun collectUpdates(update: ConnectionRequest?): Any? {
        val inst = target as SessionController
        val currentState = inst.stateFlow
        if (inst.connected) return Unit
        if (inst.pendingRequest == null && update == null) return Unit
        val disconnected = SessionController.refresh(inst)
        if (!disconnected) return Unit
        if (update != null && ConnectionMapper.canConnect(inst.connectionState.value as ConnectionState)) {
            inst.pendingRequest = update
            inst.currentRequest = update
            currentState.updateState(null, ShareState.Connecting)
            inst.job = inst.scope.launch(block = StateUpdateJob(inst, update, null, 0))
            return Unit
        }
        currentState.updateState(null, Disconnected)
        return Unit
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Stores the value in the shared ref, then throws ValueException carrying this
                // collector, so collection stops at the first value.
                throw ValueException(this)
            }
            1 -> {
                // Any Number is accepted and narrowed to Float, so a Double or Long may lose
                // precision.
                val v = (value as Number).toFloat()
                (target as FloatState).holder.setValue(v)
            }
            2 -> {
                val vm = target as StylusHost
                // Below API level 34 the emitted value is ignored and nothing happens.
                if (Build.VERSION.SDK_INT >= 34) {
                    vm.view().startStylusHandwriting(vm.target)
                }
            }
            3 -> {
                val event = value as PendingEvent
                val on = event is PendingEvent.Insert
                // Only Insert and Drop events count: Insert means active, Drop means inactive, and
                // every other event is ignored.
                if (!on && event !is PendingEvent.Drop) return
                val subsInst = target as SubscriptionState
                // NodeUpdates.refresh runs only when the flag actually changes, so repeated Insert
                // events trigger it once.
                if (on != subsInst.active) {
                    subsInst.active = on
                    NodeUpdates.refresh(subsInst)
                }
            }
            4 -> {
                val state = value as ConnectionState
                val svc = target as CyreLixTileService
                val tile = svc.qsTile
                // When qsTile is null the state is dropped without any update.
                if (tile != null) {
                    when (state) {
                        is ConnectionStateConnected -> {
                            tile.state = Tile.STATE_ACTIVE
                            tile.label = svc.getString(R.string.app_name)
                            if (Build.VERSION.SDK_INT >= 29) {
                                // Subtitles need API 29; a blank displayName falls back to the
                                // generic connected string.
                                tile.subtitle = state.displayName.takeIf { it.isNotBlank() }
                                    ?: svc.getString(R.string.vpn_connected)
                            }
                        }
                        is ConnectionStateConnecting, is ConnectionStateReconnecting -> {
                            // Connecting and reconnecting both show the tile as active, with the
                            // connecting subtitle.
                            tile.state = Tile.STATE_ACTIVE
                            tile.label = svc.getString(R.string.app_name)
                            if (Build.VERSION.SDK_INT >= 29) {
                                tile.subtitle = svc.getString(R.string.connecting)
                            }
                        }
                        else -> {
                            tile.state = Tile.STATE_INACTIVE
                            tile.label = svc.getString(R.string.app_name)
                            if (Build.VERSION.SDK_INT >= 29) {
                                TileHelper.clearSubtitle(tile)
                            }
                        }
                    }
                    // Pushes the new state, label and subtitle to the system; without this call
                    // the tile's changes are not shown.
                    tile.updateTile()
                }
            }
            5 -> {
                val pair = value as Pair<*, *>
                val svc = target as CyreLixVpnService
                val state = pair.first as ConnectionState
                val vpn = pair.second as ShareState
                // The notification is reposted only while connected; reusing id 1 replaces the
                // earlier notification instead of adding one. The last argument reports whether
                // sharing is active.
                if (state is ConnectionStateConnected) {
                    val nm = svc.getSystemService(NotificationManager::class.java)
                    nm?.notify(1, svc.buildNotification(state.details, true, state.displayName, vpn is ShareStateActive))
                }
            }
            else -> collectUpdates(value as ConnectionRequest?)
        }
    }
}
