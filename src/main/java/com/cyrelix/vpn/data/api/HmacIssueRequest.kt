/*
 * Wraps one required device_id string, the only field this request carries.
 */
package com.cyrelix.vpn.data.api

data class HmacIssueRequest(
    val device_id: String,
)
