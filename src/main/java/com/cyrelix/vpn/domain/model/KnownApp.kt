package com.cyrelix.vpn.domain.model

/**
 * A known app with its category and recommended routing.
 */
data class KnownApp(
    val packageName: String,
    /** Display name of the app. */
    val displayName: String,
    val category: AppCategory,
    /** Routing proposed for this app. */
    val recommendedRouting: AppRouting,
    /** Optional key of a note explaining why this routing is recommended. */
    val routingNoteKey: String? = null,
)
