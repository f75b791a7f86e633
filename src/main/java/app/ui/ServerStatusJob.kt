/*
 * Connects to a server in the given mode and turns the ConnectResult into UI state. When a
 * subscription is required, it also starts a collector on the outer scope. The Job of the running
 * coroutine ties this run to jobState, so cleanup clears only the job that is still registered.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyrelix.vpn.domain.model.ConnectionMode
import app.di.AppComponent
import app.auth3.ConnectResult
import app.auth3.ConnectSuccess
import app.auth3.SubscriptionFailure
import app.auth3.PlatformConflict
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ServerStatusJob(
    private val appContainer: AppComponent,
    private val serverId: String,
    private val connectionMode: ConnectionMode,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean?>,
    private val coroutineScope: CoroutineScope,
    private val notificationState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
    private val failureState: MutableState<PlatformConflict?>,
    private val jobState: MutableState<Job?>,
) {
    suspend fun run(scope: CoroutineScope) {
        // If a newer job replaced jobState during connect, the finally block leaves it alone. If
        // the scope has no Job, job is null and jobState is cleared only while it is also null.
        val job = scope.coroutineContext[Job]
        try {
            val manager = appContainer.userRepository2.value
            val result = manager.connect(serverId, connectionMode)
            handle(result, scope)
        } finally {
            if (jobState.value === job) {
                jobState.value = null
            }
        }
    }

    private fun handle(result: ConnectResult, scope: CoroutineScope) {
        // A ConnectSuccess result leaves every state unchanged.
        when (result) {
            is ConnectSuccess -> return
            is SubscriptionFailure -> {
                loadingState.value = false
                enabledState.value = result.subscriptionRequired
                if (result.subscriptionRequired) {
                    // The collector is launched on coroutineScope rather than the run scope, so it
                    // is not a child of this run's Job.
                    coroutineScope.launch {
                        launchCollector(appContainer, notificationState)
                    }
                }
                // The failure message is mapped through the context into the text shown by
                // resultState.
                resultState.value = mapFailure(context, result.message)
            }
            is PlatformConflict -> {
                loadingState.value = false
                failureState.value = result
            }
        }
    }
}
