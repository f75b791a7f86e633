/*
 * Body for a client error report: only error_type and message are required, and
 * connection_diagnostics holds an arbitrary Gson JSON object.
 */
package com.cyrelix.vpn.data.api

import com.google.gson.JsonObject

data class ClientErrorReportRequest(
    val error_type: String,
    val message: String,
    val context: String? = null,
    val stack_trace: String? = null,
    val client_version: String? = null,
    val os_version: String? = null,
    val locale: String? = null,
    val connection_diagnostics: JsonObject? = null,
    val connection_diagnostics_collection_status: String? = null
)
