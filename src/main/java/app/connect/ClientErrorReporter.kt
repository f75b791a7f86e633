/*
 * Dispatches by kind: 0 hands the text to ReportSender.submitQuietly; other kinds parse it as a
 * ClientErrorReportRequest, send it through the repository and return true.
 */
package app.connect

import com.cyrelix.vpn.data.api.ClientErrorReportRequest

class ClientErrorReporter(
    private val kind: Int,
    private val owner: ReportSender,
    private val text: String,
) {
    suspend operator fun invoke(): Any = when (kind) {
        0 -> owner.submitQuietly(text)
        else -> {
            val request = owner.gson.fromJson(text, ClientErrorReportRequest::class.java)
            owner.repository.reportClientError(request)
            true
        }
    }
}
