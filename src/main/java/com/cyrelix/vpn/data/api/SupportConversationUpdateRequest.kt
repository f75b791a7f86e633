/*
 * Carries a new status, with a rating that may stay null.
 */
package com.cyrelix.vpn.data.api

data class SupportConversationUpdateRequest(
    val status: String,
    val rating: Int? = null
)
