/*
 * A clock adjusted from server-sent HTTP Date headers.
 */
package com.cyrelix.vpn.application.port

import java.util.Date

interface IServerTimeProvider {
    fun nowDate(): Date
    fun nowTimeMillis(): Long
    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    fun nowEpochSeconds(): Long = nowTimeMillis() / 1000L
    fun updateFromServerDateHeader(dateHeader: String)
}
