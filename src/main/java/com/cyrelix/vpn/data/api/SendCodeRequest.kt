/*
 * Request body asking to send a code to email, with an optional language.
 */
package com.cyrelix.vpn.data.api

data class SendCodeRequest(
    val email: String,
    val preferred_language: String? = null,
)
