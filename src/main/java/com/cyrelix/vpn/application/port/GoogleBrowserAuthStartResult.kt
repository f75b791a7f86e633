/*
 * Browser sign-in start data: the URL to open, the flow id to poll with, and the poll interval in
 * milliseconds.
 */
package com.cyrelix.vpn.application.port

data class GoogleBrowserAuthStartResult(
    val url: String,
    val flowId: String,
    val pollIntervalMs: Int,
)
