package com.cyrelix.vpn.data.api

import json.JsonParser
import http.HttpException

fun parseSamePlatformConflict(
    ex: HttpException,
    parser: JsonParser = JsonParser(),
): SamePlatformConflictException? {
    // Only an HTTP 409 can carry a conflict; any other status returns null.
    if (ex.code() != 409) return null
    val raw = ex.response()?.errorBody()?.string().orEmpty()
    // An empty or whitespace-only error body returns null without parsing.
    if (raw.isBlank()) return null
    // Any parse failure is treated as "not a same-platform conflict".
    return runCatching {
        val payload = parser.fromJson(SamePlatformConflictPayload::class.java, raw)
        // A 409 body with no conflict object also yields null.
        payload.conflict?.let {
            SamePlatformConflictException(
                conflict = it,
                backendMessage = payload.message ?: "Another device on this platform is already active.",
            )
        }
    }.getOrNull()
}
