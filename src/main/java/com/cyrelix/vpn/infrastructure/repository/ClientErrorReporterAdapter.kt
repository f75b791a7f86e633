/*
 * Builds a ClientErrorReportRequest from a failed connect attempt and sends it through
 * ConnectRepository.reportClientError. An HttpException with status 400–599 becomes a report whose
 * context is JSON holding the server id, the endpoint and the status. Any other failure, including
 * a null throwable, becomes ConnectionFailed with a plain "serverId=" context and an optional
 * stack trace.
 */
package com.cyrelix.vpn.infrastructure.repository

import android.os.Build
import com.cyrelix.vpn.BuildConfig
import com.cyrelix.vpn.application.port.IClientErrorReporter
import com.cyrelix.vpn.data.api.ClientErrorReportRequest
import com.cyrelix.vpn.data.api.ConnectRepository
import com.google.gson.Gson
import retrofit2.HttpException

class ClientErrorReporterAdapter(
    private val connectRepository: ConnectRepository,
) : IClientErrorReporter {
    private val gson = Gson()

    override suspend fun reportConnectionError(serverId: String, message: String, throwable: Throwable?) {
        // For example, status 503 gives ServerError and 404 gives ClientHttpError, while an
        // HttpException with a code outside 400..599 falls through to the ConnectionFailed branch.
        val payload = if (throwable is HttpException && throwable.code() in 400..599) {
            val status = throwable.code()
            ClientErrorReportRequest(
                error_type = if (status >= 500) "ServerError" else "ClientHttpError",
                message = message,
                context = gson.toJson(mapOf("server_id" to serverId, "endpoint" to "/api/connect", "http_status" to status)),
                stack_trace = throwable.stackTraceToString(),
                client_version = BuildConfig.VERSION_NAME,
                os_version = buildOsVersion(),
            )
        } else {
            ClientErrorReportRequest(
                error_type = "ConnectionFailed",
                message = message,
                context = "serverId=$serverId",
                stack_trace = throwable?.stackTraceToString(),
                client_version = BuildConfig.VERSION_NAME,
                os_version = buildOsVersion(),
            )
        }
        connectRepository.reportClientError(payload)
    }

    private fun buildOsVersion(): String =
        "Android ${Build.VERSION.RELEASE_OR_CODENAME} (SDK ${Build.VERSION.SDK_INT})"
}
