package com.cyrelix.vpn.data.api

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs `/api/connect`: HMAC-SHA256 (hex) with the issued `hmac_key` over the lines
 * method, path, body SHA-256 (hex), timestamp, nonce and device id, joined by "\n".
 */
object HmacSigner {
    fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).toHex()

    fun sign(
        method: String,
        path: String,
        bodyHash: String,
        timestamp: String,
        nonce: String,
        deviceId: String,
        key: String,
    ): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val canonical = listOf(method, path, bodyHash, timestamp, nonce, deviceId).joinToString("\n")
        return mac.doFinal(canonical.toByteArray(Charsets.UTF_8)).toHex()
    }

    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
}
