/*
 * Response carrying a session token and a deep link, both declared non-null.
 */
package com.cyrelix.vpn.data.api

data class TelegramWebLoginSessionResponse(
    val token: String,
    val deep_link: String,
)
