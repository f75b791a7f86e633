/*
 * Turns raw connection error text into a message fit for users: blank or technical-looking text is
 * replaced by a generic localized retry string, and anything else is shown trimmed.
 */
package com.cyrelix.vpn.infrastructure.error

import android.content.Context
import com.cyrelix.vpn.R

object ConnectionErrorMessages {
    fun userFacing(context: Context, message: String): String {
        val trimmed = message.trim()
        // Whitespace-only input also lands here, before any keyword check.
        if (trimmed.isBlank()) return context.getString(R.string.connection_failed_try_again)
        return if (isTechnicalConnectionError(trimmed)) {
            context.getString(R.string.connection_failed_try_again)
        } else {
            trimmed
        }
    }

    private fun isTechnicalConnectionError(message: String): Boolean {
        val lower = message.lowercase()
        // Matching is a case-insensitive substring search, so "Libbox: FATAL error" is hidden
        // behind the generic text, while "Server full" matches no term and passes through.
        return listOf(
            "sing-box",
            "libbox",
            "srsp",
            "fatal",
            "enable_deprecated",
            "stacktrace",
            "stack trace",
            ".go:",
            "runtime.",
            "failed to start",
            "route did not become ready",
            "tun interface",
            "local proxy",
            "outbound",
            "protocol",
            "credentials",
            "app not ready",
            "crashed"
        ).any { term -> lower.contains(term) }
    }
}
