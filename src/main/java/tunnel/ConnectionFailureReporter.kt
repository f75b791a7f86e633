/*
 * Sends a connection-failure report through the given reporter, retrying up to three times. It
 * returns true once any attempt succeeds.
 */
package tunnel

import android.util.Log

import app.fetch2.ErrorReporter

import com.cyrelix.vpn.vpn.CyreLixVpnService

import kotlinx.coroutines.delay

internal const val TAG = "CyreLixVpnService"

/** Retry wrapper around [ErrorReporter.reportError]: up to 3 attempts with a growing delay. */
suspend fun CyreLixVpnService.reportConnectionFailure(
    serverId: String,
    reporter: ErrorReporter,
    stage: String,
    error: Throwable,
): Boolean {
    for (attempt in 0 until 3) {
        val result = kotlin.runCatching {
            reporter.reportError(serverId, stage, error, deviceId)
        }
        result.onSuccess {
            Log.i(TAG, "Connection failure report sent for server=$serverId")
            return true
        }
        val exception = result.exceptionOrNull()
        Log.w(TAG, "Connection failure report attempt ${attempt + 1}/3 failed: ${exception?.message}", exception)
        // Waits 500 ms after the first failure and 1000 ms after the second. No wait follows the
        // third, so the loop ends and false is returned.
        if (attempt < 2) delay(500L * (attempt + 1))
    }
    return false
}
