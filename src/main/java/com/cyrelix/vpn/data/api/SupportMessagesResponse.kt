/*
 * Wraps a list of support messages, which is empty when none are given.
 */
package com.cyrelix.vpn.data.api

data class SupportMessagesResponse(
    val messages: List<SupportMessageDto> = emptyList(),
)
