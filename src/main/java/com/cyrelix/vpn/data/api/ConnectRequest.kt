/*
 * Wraps a single Long server_id for a connect call.
 */
package com.cyrelix.vpn.data.api

data class ConnectRequest(
    val server_id: Long
)
