/*
 * Acts as a coroutine exception handler that passes uncaught coroutine failures to the service's
 * failure reporting.
 */
package com.cyrelix.vpn.vpn

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class ServiceExceptionHandler(
    private val service: CyreLixProxyService,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException cannot suspend, so the suspending report runs in a new coroutine on the
        // service's own scope.
        service.scope.launch {
            handleServiceError(service, exception)
        }
    }
}
