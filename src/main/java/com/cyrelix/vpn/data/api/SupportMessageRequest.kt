/*
 * Wraps a single support message string in an immutable value.
 */
package com.cyrelix.vpn.data.api

/**
 * Equality and hashCode compare only the message text.
 */
data class SupportMessageRequest(val message: String)
