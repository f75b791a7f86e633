/*
 * Maps an integer tag to one suspending store or network call and returns its result as Any, so
 * callers must cast it. Tags 4 and 5 perform the same read.
 */
package app.ui

import app.di.AppComponent
import app.model.ConnectionState
import app.prefs.readPreferences
import kotlinx.coroutines.flow.first
import java.io.IOException

/**
 * Suspending steps of the connect path, selected by [tag].
 */
internal suspend fun ConnectStep(
    tag: Int,
    viewModel: AppComponent
): Any {
    return when (tag) {
    // Finishes on the first Error, Connected or Idle state, so an error also ends the wait.
    0 -> viewModel.tokenStore.connectionState
        .first { it is ConnectionState.Error || it is ConnectionState.Connected || it is ConnectionState.Idle }
    1 -> viewModel.tokenStore.connectionState
        .first { it is ConnectionState.Idle }
    2 -> viewModel.tokenStore.disconnect()
    3 -> viewModel.tokenStore.connectionState
        .first { it is ConnectionState.Connected }
    4 -> readPreferences(viewModel.prefsStore.dataStore)
    5 -> readPreferences(viewModel.prefsStore.dataStore)
    6 -> viewModel.statsStore.internetChecked.first()
    7 -> viewModel.deviceStore.getDeviceId()
    8 -> {
        viewModel.userRepository.api.warmUp()
        // Returns Unit rather than the result of warmUp.
        Unit
    }
    9 -> viewModel.connectRepository.fetchHelloSplitPolicy()
    // Only IOException becomes false; other exceptions reach the caller.
    10 -> try {
            viewModel.statsStore.hasNetownStoreReason.first()
        } catch (e: IOException) {
            false
        }
    else -> viewModel.mapStateManager.rotationInterval.first()
}
}
