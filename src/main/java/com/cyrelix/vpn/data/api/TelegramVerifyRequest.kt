/*
 * Phone-and-code verification payload; device_id and preferred_language default to null when
 * omitted.
 */
package com.cyrelix.vpn.data.api

data class TelegramVerifyRequest(
    val phone: String,
    val code: String,
    val device_id: String? = null,
    val preferred_language: String? = null,
)
