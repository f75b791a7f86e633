/*
 * Holds one file for upload, with its name, MIME type and raw content bytes.
 */
package com.cyrelix.vpn.data.api

data class SupportUploadFile(
    val fileName: String,
    val mimeType: String,
    val bytes: ByteArray,
)
