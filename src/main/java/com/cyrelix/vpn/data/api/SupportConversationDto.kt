/*
 * Holds one support conversation as plain data, with timestamps kept as strings and an optional
 * nested ticket summary.
 */
package com.cyrelix.vpn.data.api

/**
 * Only id, subject, status, priority, source and the three non-null timestamps lack defaults, so
 * every constructor call must supply them.
 */
data class SupportConversationDto(
    val id: String,
    val userId: String? = null,
    val assignedTo: String? = null,
    val assignedToName: String? = null,
    val subject: String,
    val status: String,
    val priority: String,
    val category: String = "general",
    val source: String,
    val userEmail: String? = null,
    val userName: String? = null,
    val createdAt: String,
    val updatedAt: String,
    val lastMessageAt: String,
    val lastCustomerMessageAt: String? = null,
    val lastAgentMessageAt: String? = null,
    val lastMessageBody: String? = null,
    val lastSenderType: String? = null,
    val messageCount: Int = 0,
    val supportRating: Int? = null,
    val ticket: SupportTicketSummaryDto? = null
)
