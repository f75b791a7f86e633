/*
 * Runs a teardown body once the connection job is over. Mode 0 cancels the job and waits at most
 * 3000 ms, while any other mode waits for the job to finish on its own.
 */
package tunnel

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withTimeoutOrNull

private class TeardownWithTimeout(private val mode: Int, private val job: Job, private val body: suspend CoroutineScope.() -> Unit) {

    suspend fun run(scope: CoroutineScope) {
        if (mode == 0) {
            val completedWithoutTimeout = withTimeoutOrNull(3000L) {
                job.cancelAndJoin()
                true
            }
            // Null means the 3000 ms ran out, and the body below runs anyway.
            if (completedWithoutTimeout != true) {
                Log.w(
                    "CyreLixVpnService",
                    "Connection job did not stop within 3000ms; forcing runtime teardown",
                )
            }
            scope.body()
        } else {
            job.join()
            scope.body()
        }
    }
}
