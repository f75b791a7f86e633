/*
 * Holds one support conversation message with its sender, body, creation time and attached files,
 * which default to none.
 */
package com.cyrelix.vpn.data.api

data class SupportMessageDto(
    val id: String,
    val conversationId: String,
    val senderType: String,
    val senderUserId: String? = null,
    val senderName: String? = null,
    val body: String,
    val createdAt: String,
    val attachments: List<SupportAttachmentDto> = emptyList(),
)
