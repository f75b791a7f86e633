/*
 * Reports a connection failure for a server, with an optional cause.
 */
package com.cyrelix.vpn.application.port

interface IClientErrorReporter {
    suspend fun reportConnectionError(serverId: String, message: String, throwable: Throwable? = null)
}
