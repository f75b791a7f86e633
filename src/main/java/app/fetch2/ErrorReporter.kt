/*
 * Builds a client error report for a failed connection and sends it through the optional
 * ReportSender or, without one, through the connect repository. reportError first picks the
 * payload shape from the error: HTTP 4xx and 5xx failures get a JSON context with the status code,
 * and any other failure gets a plain text context. It then attaches a parsed diagnostics snapshot
 * when one can be read and records whether diagnostics were collected.
 */
package app.fetch2

import android.os.Build
import app.connect.ReportSender
import app.srsp.DiagnosticsExporter
import com.cyrelix.vpn.data.api.ClientErrorReportRequest
import com.cyrelix.vpn.data.api.ConnectRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locale.AppLanguages
import retrofit2.HttpException
import java.io.PrintWriter
import java.io.StringWriter

class ErrorReporter(
    private val connectRepository: ConnectRepository,
    private val sender: ReportSender?
) {
    private val jsonEncoder = Gson()

    private fun describeDevice(): String {
        return "Android ${Build.VERSION.RELEASE_OR_CODENAME} (SDK ${Build.VERSION.SDK_INT})"
    }

    suspend fun reportError(
        serverId: String,
        errorMessage: String,
        error: Throwable?,
        diagnosticsJson: String?
    ) {
        // Only an HttpException with a status from 400 to 599 takes this branch; a 302 or a
        // network error falls through to ConnectionFailed below.
        val payload = if (error is HttpException && error.code() in 400..599) {
            // For example, 503 gives ServerError and 404 gives ClientHttpError.
            val category = if (error.code() >= 500) "ServerError" else "ClientHttpError"
            val clientContext = jsonEncoder.toJson(
                mapOf(
                    "server_id" to serverId,
                    "endpoint" to "/api/connect",
                    "http_status" to error.code()
                )
            )

            val stackTrace = StringWriter().also { sw ->
                PrintWriter(sw).also { pw ->
                    error.printStackTrace(pw)
                    // Flushing before reading the StringWriter makes sure the whole trace is in
                    // the buffer.
                    pw.flush()
                }
            }.toString()

            ClientErrorReportRequest(
                errorCategory = category,
                errorMessage = errorMessage,
                clientContext = clientContext,
                stackTrace = stackTrace,
                appVersion = "1.0.421",
                deviceDesc = describeDevice(),
                appLocale = AppLanguages.getAppLocale()
            )
        } else {
            val clientContext = "serverId=$serverId"
            // Without a Throwable there is no stack trace, so the field stays null.
            val stackTrace = error?.let { throwable ->
                StringWriter().apply {
                    PrintWriter(this).also { pw ->
                        throwable.printStackTrace(pw)
                        pw.flush()
                    }
                }.toString()
            }

            ClientErrorReportRequest(
                errorCategory = "ConnectionFailed",
                errorMessage = errorMessage,
                clientContext = clientContext,
                stackTrace = stackTrace,
                appVersion = "1.0.421",
                deviceDesc = describeDevice(),
                appLocale = AppLanguages.getAppLocale()
            )
        }

        // A malformed snapshot is dropped instead of failing the whole report, and
        // diagnosticsStatus then reads unavailable.
        val parsedDiagnostics = try {
            diagnosticsJson?.let { DiagnosticsExporter.parseSnapshot(it) }
        } catch (err: Throwable) {
            null
        }
        val finalPayload = payload.copy(
            diagnostics = parsedDiagnostics,
            diagnosticsStatus = if (parsedDiagnostics != null) "collected" else "unavailable"
        )

        if (sender != null) {
            // The sender call runs on the IO dispatcher, while the repository path runs in the
            // caller's context.
            withContext(Dispatchers.IO) {
                sender.submitQuietly(finalPayload)
            }
        } else {
            connectRepository.reportClientError(finalPayload)
        }
    }
}
