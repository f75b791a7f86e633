/*
 * Turns a Retrofit HttpException into a SamePlatformConflictException only for a 409 whose JSON
 * error body parses and carries a conflict object; any other case yields null.
 */
package com.cyrelix.vpn.data.api

import com.google.gson.Gson
import retrofit2.HttpException

fun parseSamePlatformConflict(
    ex: HttpException,
    parser: Gson = Gson(),
): SamePlatformConflictException? {
    if (ex.code() != 409) return null
    val raw = ex.response()?.errorBody()?.string().orEmpty()
    if (raw.isBlank()) return null
    // Any parse failure is treated as "not a same-platform conflict".
    return runCatching {
        val payload = parser.fromJson(raw, SamePlatformConflictPayload::class.java)
        // A 409 payload without conflict still returns null.
        payload.conflict?.let {
            SamePlatformConflictException(
                it,
                payload.message ?: "Another device on this platform is already active.",
            )
        }
    }.getOrNull()
}
