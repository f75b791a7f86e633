/*
 * Sends a connection-failure report for a server through the client error reporter on the IO
 * dispatcher and returns whether any attempt got through. Each failed attempt is logged with its
 * number and its exception, and is never rethrown.
 */
package com.cyrelix.vpn.vpn

import android.util.Log
import com.cyrelix.vpn.application.port.IClientErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Tries to send the report up to three times, waiting a little longer after each failed attempt.
internal suspend fun reportConnectionFailure(
    serverId: String,
    reporter: IClientErrorReporter,
    message: String,
    throwable: Throwable?,
): Boolean = withContext(Dispatchers.IO) {
    val maxAttempts = 3

    repeat(maxAttempts) { index ->
        try {
            reporter.reportConnectionError(serverId, message, throwable)
            Log.i("CyreLixProxyService", "Connection failure report sent for server=$serverId")
            // Returning from withContext ends the repeat at the first success, so no later attempt
            // runs.
            return@withContext true
        } catch (reportError: Throwable) {
            val attemptNumber = index + 1
            Log.w(
                "CyreLixProxyService",
                "Connection failure report attempt $attemptNumber/$maxAttempts failed: ${reportError.message}",
                reportError,
            )
            if (attemptNumber < maxAttempts) {
                // Waits 500 ms after attempt 1 and 1000 ms after attempt 2. After attempt 3 there
                // is no wait, and the function falls through to false.
                delay(500L * attemptNumber)
            }
        }
    }

    false
}
