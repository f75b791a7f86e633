/*
 * Carries a new conversation's first message; source, category and attachments default to android,
 * connection and none.
 */
package com.cyrelix.vpn.data.api

data class SupportConversationWithAttachmentsRequest(
    val subject: String,
    val message: String,
    val source: String = "android",
    val category: String = "connection",
    val attachments: List<SupportAttachmentUploadDto> = emptyList()
)
