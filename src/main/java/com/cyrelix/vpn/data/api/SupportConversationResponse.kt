/*
 * Wraps a single conversation under one conversation property.
 */
package com.cyrelix.vpn.data.api

data class SupportConversationResponse(
    val conversation: SupportConversationDto
)
