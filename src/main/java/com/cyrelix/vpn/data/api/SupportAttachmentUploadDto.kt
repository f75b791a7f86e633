/*
 * Carries an attachment for upload, with fileName, contentType and dataBase64 all required.
 */
package com.cyrelix.vpn.data.api

data class SupportAttachmentUploadDto(
    val fileName: String,
    val contentType: String,
    val dataBase64: String,
)
