/*
 * Describes a support attachment; byteSize defaults to 0, and url and createdAt default to null.
 */
package com.cyrelix.vpn.data.api

data class SupportAttachmentDto(
    val id: String,
    val fileName: String,
    val contentType: String,
    val byteSize: Long = 0L,
    val url: String? = null,
    val createdAt: String? = null,
)
