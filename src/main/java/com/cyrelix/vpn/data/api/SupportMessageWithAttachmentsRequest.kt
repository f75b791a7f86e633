/*
 * Pairs a message's text with the files to upload alongside it, defaulting to no files.
 */
package com.cyrelix.vpn.data.api

data class SupportMessageWithAttachmentsRequest(
    val message: String,
    val attachments: List<SupportAttachmentUploadDto> = emptyList(),
)
