package com.cyrelix.vpn.vpn

import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException

// The credential request both services make before they connect. A CancellationException is
// not retried either, so it passes straight through.
internal suspend fun requestConnectionCredentialsWithRetry(
    container: AppContainer,
    serverId: String,
): ConnectionCredentials {
    // Preliminary request; its outcome is ignored.
    runCatching { withContext(Dispatchers.IO) { prepareCredentialRequest(container) } }

    var lastError: Exception? = null
    // Makes at most two attempts, and the return exits the function on the first success. For
    // example, an IOException on attempt 0 waits 250 ms and tries attempt 1; any error there
    // is rethrown.
    repeat(2) { attempt ->
        try {
            return withContext(Dispatchers.IO) { fetchCredentials(attempt, container, serverId) }
        } catch (e: Exception) {
            lastError = e
            if (!shouldRetryCredentialRequest(e, attempt)) {
                throw e
            }
            delay(250L)
        }
    }
    throw lastError ?: IllegalStateException("Failed to get credentials")
}

/**
 * Retries only after the first attempt, and only for I/O errors or HTTP 401, 408, 422 or 5xx.
 */
internal fun shouldRetryCredentialRequest(error: Exception, attempt: Int): Boolean {
    if (attempt > 0) return false
    if (error is IOException) return true
    return error is HttpException &&
        (error.code() == 401 || error.code() == 408 || error.code() == 422 || error.code() >= 500)
}

/**
 * A 401 is retried once first, so it only reaches this check if the second attempt fails or
 * the retry is not taken.
 */
internal fun isAuthenticationFailure(error: Exception): Boolean = error is HttpException &&
    (error.code() == 401 || error.code() == 403)
