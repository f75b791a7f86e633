/*
 * Runs a time-limited connectivity check and holds the endpoint lists that probes use.
 * checkConnectivity delegates to ConnectionCheckCoroutine under a twelve-second cap, and the
 * companion holds one shared instance along with the URL lists.
 */
package app.dpi.diagnostic

import android.content.Context
import java.util.regex.Pattern
import app.account.sync.ConnectionCheckCoroutine

internal class ConnectivityChecker private constructor() {
    suspend fun checkConnectivity(context: Context): Boolean {
        // On timeout, withTimeoutOrNull returns null, and the elvis maps that to false, so a hung
        // check counts as offline.
        return kotlinx.coroutines.withTimeoutOrNull(CONNECTIVITY_TIMEOUT_MILLIS) {
            ConnectionCheckCoroutine.checkConnectivity(context)
        } ?: false
    }

    companion object {
        private const val CONNECTIVITY_TIMEOUT_MILLIS = 12000L
        private val IPV4_PATTERN: Pattern = "^\\d{1,3}(\\.\\d{1,3}){3}$".toPattern()
        val instance: ConnectivityChecker = ConnectivityChecker()
        val connectivityUrls: List<String> = listOf(
            "https://api4.ipify.org",
            "https://ipv4.icanhazip.com",
            "https://api.ipify.org",
            "https://icanhazip.com"
        )
        val reachabilityUrls: List<String> = listOf(
            "http://connectivitycheck.gstatic.com/generate_204",
            "http://www.gstatic.com/generate_204",
            "http://www.msftconnecttest.com/connecttest.txt",
            "http://1.1.1.1/cdn-cgi/trace"
        )
    }
}
