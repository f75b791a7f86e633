/*
 * Summarizes one support ticket: its identifiers, status, priority, category, and the agent
 * assigned to it, if any.
 */
package com.cyrelix.vpn.data.api

data class SupportTicketSummaryDto(
    val id: Long,
    val publicId: String,
    val status: String,
    val priority: String,
    val category: String,
    val assignedAgentId: String? = null,
    val assignedAgentName: String? = null,
)
