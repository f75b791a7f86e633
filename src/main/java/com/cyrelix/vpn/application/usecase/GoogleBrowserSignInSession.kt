/*
 * Bundles a browser sign-in URL, flow id and millisecond poll interval.
 */
package com.cyrelix.vpn.application.usecase

data class GoogleBrowserSignInSession(
    val url: String,
    val flowId: String,
    val pollIntervalMs: Int,
)
