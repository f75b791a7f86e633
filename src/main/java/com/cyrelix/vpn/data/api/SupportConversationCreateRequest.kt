/*
 * Requests a new support conversation; source defaults to "android" and category to "connection".
 */
package com.cyrelix.vpn.data.api

data class SupportConversationCreateRequest(
    val subject: String,
    val message: String,
    val source: String = "android",
    val category: String = "connection",
)
