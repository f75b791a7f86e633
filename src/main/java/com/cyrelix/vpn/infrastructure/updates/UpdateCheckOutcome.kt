/*
 * Result of checkNow: up to date, newer version with download URL, or failed.
 */
package com.cyrelix.vpn.infrastructure.updates

sealed interface UpdateCheckOutcome {
    data object UpToDate : UpdateCheckOutcome
    data class UpdateAvailable(val version: String, val downloadUrl: String) : UpdateCheckOutcome
    data object Failed : UpdateCheckOutcome
}
