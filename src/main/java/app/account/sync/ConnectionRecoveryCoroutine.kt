package app.account.sync

import androidx.compose.runtime.State
import androidx.datastore.preferences.core.edit
import app.di.AppComponent
import app.model.ConnectionState
import app.preferences.recoveryStateStore
import app.recovery.RecoveryEdit
import app.ui.ConnectStep
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Resets the connection unless it is already connecting or failed, then updates the
 * stored recovery state, reloads the tunnel and status data and notifies the caller.
 * Failures of the optional steps are ignored.
 */
class ConnectionRecoveryCoroutine(
    private val component: AppComponent,
    private val onStateChanged: () -> Unit,
    private val state: State<ConnectionState>,
) {
    suspend operator fun invoke() {
        // A connection that is connecting or already failed is left untouched; only other states
        // are torn down and retried.
        if (state.value !is ConnectionState.Connecting && state.value !is ConnectionState.Error) {
            // A failed disconnect does not stop the reconnect attempt.
            runCatching { component.vpnConnectionManager.disconnect() }
            // The reconnect step is abandoned after 7.5 seconds; a timeout yields null and the
            // later steps still run.
            withTimeoutOrNull(7500L, ConnectStep(component, null, 3))
        }
        runCatching {
            val repository = component.recoveryStateRepository
            repository.context.recoveryStateStore.edit(RecoveryEdit(2, null, 4))
        }
        // This refresh is not wrapped, so its failure propagates and onStateChanged is skipped.
        component.tunnelRepository.refresh()
        runCatching { component.statusRepository.refresh() }
        onStateChanged()
    }
}
