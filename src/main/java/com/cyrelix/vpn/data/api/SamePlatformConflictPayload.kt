/*
 * The 409 error body; the parser reads only conflict and message.
 */
package com.cyrelix.vpn.data.api

data class SamePlatformConflictPayload(
    val error: String? = null,
    val code: String? = null,
    val message: String? = null,
    val conflict: SamePlatformConflictDto? = null,
)
