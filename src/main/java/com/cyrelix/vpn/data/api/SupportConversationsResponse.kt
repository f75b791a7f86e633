/*
 * Wraps a conversation list that defaults to empty when omitted.
 */
package com.cyrelix.vpn.data.api

data class SupportConversationsResponse(
    val conversations: List<SupportConversationDto> = emptyList()
)
