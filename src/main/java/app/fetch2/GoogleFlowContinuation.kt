/*
 * Runs one of three suspend steps chosen by kind: polling or starting the Google sign-in through
 * AuthRepository.api, or a VPN service step. owner and argument are cast only when invoke runs, so
 * kinds 0 and 1 need an AuthRepository and a String, and a wrong type ends in ClassCastException.
 * Poll replies become GoogleNativeSucceeded, GoogleNativePending or GoogleNativeFailed, and the
 * start reply becomes GoogleNativeStart.
 */
package app.fetch2

import com.cyrelix.vpn.data.api.GoogleNativePollResponse
import com.cyrelix.vpn.data.api.GoogleNativeStartResponse
import com.cyrelix.vpn.vpn.CyreLixVpnService
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m6.AuthTokens
import m6.GoogleNativeFailed
import m6.GoogleNativePending
import m6.GoogleNativeStart
import m6.GoogleNativeSucceeded
import tunnel.TunSpec

// kind 0 polls the Google sign-in, 1 starts it; any other value runs the VPN service step on the main thread.
internal class GoogleFlowContinuation(
    private val owner: Any,
    private val argument: Any,
    private val kind: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val response: GoogleNativePollResponse =
                    (owner as AuthRepository).api.pollGoogleAuth(argument as String)
                // Status is trimmed and lowercased with Locale.ROOT, so " OK " and "Completed"
                // both count as success. "failed" and "error" pass error_code through even when it
                // is null, while unknown statuses default to "token_exchange_failed".
                return when (response.status.trim().lowercase(Locale.ROOT)) {
                    "success", "completed", "ok" -> {
                        // A success without both non-blank tokens returns
                        // GoogleNativeFailed("token_issue_failed") from invoke instead of
                        // throwing.
                        val accessToken = response.access_token?.takeIf { it.isNotBlank() }
                            ?: return GoogleNativeFailed("token_issue_failed")
                        val refreshToken = response.refresh_token?.takeIf { it.isNotBlank() }
                            ?: return GoogleNativeFailed("token_issue_failed")
                        val email = response.email?.takeIf { it.isNotBlank() }
                        GoogleNativeSucceeded(
                            AuthTokens(
                                accessToken = accessToken,
                                refreshToken = refreshToken,
                                emailFromToken = email,
                            ),
                        )
                    }
                    "pending" -> GoogleNativePending
                    "failed", "error" -> GoogleNativeFailed(response.error_code)
                    else -> GoogleNativeFailed(response.error_code ?: "token_exchange_failed")
                }
            }
            1 -> {
                val response: GoogleNativeStartResponse =
                    (owner as AuthRepository).api.startGoogleAuth(argument as String)
                // A missing poll interval becomes 1500.
                return GoogleNativeStart(response.url, response.poll_interval_ms ?: 1500, response.flow_id)
            }
            else -> {
                // Runs on the main thread. owner must be a CyreLixVpnService and argument a
                // TunSpec.
                @Suppress("UNCHECKED_CAST")
                return withContext(
                    Dispatchers.Main,
                    androidx.lifecycle.r_2(owner as CyreLixVpnService, argument as TunSpec, null, 11)
                        as suspend CoroutineScope.() -> Any?,
                )
            }
        }
    }
}
