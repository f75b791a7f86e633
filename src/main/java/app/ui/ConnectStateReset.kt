package app.ui

import app.di.AppComponent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * When [autoReset] is set, waits 130 s, then cancels the pending jobs,
 * clears the connection UI state and disconnects the tunnel.
 */
internal suspend fun ConnectionStateReset(
    autoReset: Boolean,
    viewModel: AppComponent,
    pendingJob: MutableState<Job?>,
    timeoutJob: MutableState<Job?>,
    errorMessage: MutableState<String?>,
    serverName: MutableState<String?>,
    connecting: MutableState<Boolean>,
    connected: MutableState<Boolean>
) {
    if (!autoReset) return
    // The 130 000 ms wait is 130 s. If the calling coroutine is cancelled during the wait, no
    // reset happens.
    delay(130000L)

    // Each job is cancelled before its reference is cleared, so no job is left running without a
    // handle.
    pendingJob.value?.cancel()
    pendingJob.value = null
    timeoutJob.value?.cancel()
    timeoutJob.value = null
    errorMessage.value = null
    serverName.value = null
    connecting.value = false
    connected.value = false
    // Disconnect runs last, after the UI state has been cleared.
    viewModel.tokenStore.disconnect()
}
