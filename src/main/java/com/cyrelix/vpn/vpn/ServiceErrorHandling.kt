package com.cyrelix.vpn.vpn

/**
 * Reports an uncaught failure of the service's coroutines as a connection failure.
 */
internal suspend fun handleServiceError(service: CyreLixProxyService, throwable: Throwable) {
    // The placeholder id lets a failure be reported even with no active server.
    val serverId = service.activeServerId ?: "unknown"
    val reason = throwable.message ?: "Proxy service crashed"
    service.handleFailure(serverId = serverId, message = reason, throwable = throwable)
}
