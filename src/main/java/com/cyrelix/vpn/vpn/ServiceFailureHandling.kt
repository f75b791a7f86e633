package com.cyrelix.vpn.vpn

import android.content.Context
import android.util.Log
import com.cyrelix.vpn.application.port.IClientErrorReporter
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.infrastructure.error.ConnectionErrorMessages
import com.cyrelix.vpn.infrastructure.vpn.AndroidVpnConnectionManager
import kotlinx.coroutines.withTimeoutOrNull

// The failure path both services share. The parameters stand in for the service's own members and
// keep their names (TAG: the service's constant).

/**
 * Sets the Failed state, reports the failure and then stops the service through [stopAfterFailure].
 */
internal suspend fun Context.handleConnectionFailure(
    serverId: String,
    message: String,
    throwable: Throwable?,
    manager: () -> AndroidVpnConnectionManager?,
    errorReporter: () -> IClientErrorReporter?,
    TAG: String,
    stopAfterFailure: () -> Unit,
) {
    manager()?.setState(
        VpnConnectionState.Failed(
            message = ConnectionErrorMessages.userFacing(this, message),
        ),
    )
    reportConnectionFailure(serverId, message, throwable, errorReporter, TAG)
    stopAfterFailure()
}

private suspend fun reportConnectionFailure(
    serverId: String,
    message: String,
    throwable: Throwable?,
    errorReporter: () -> IClientErrorReporter?,
    TAG: String,
) {
    val reporter = errorReporter() ?: run {
        Log.w(TAG, "Connection failure was not reported: error reporter is unavailable")
        return
    }
    // The report is capped at 12 seconds, so a slow reporter cannot hold up the service stop
    // that follows.
    val completed = withTimeoutOrNull(12000L) {
        reportConnectionFailure(serverId, reporter, message, throwable)
    }
    // A null (timeout) and any result other than true both produce this log line.
    if (completed != true) {
        Log.w(TAG, "Connection failure report timed out for server=$serverId")
    }
}
