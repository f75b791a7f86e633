/*
 * Keeps a file-backed SecureStorage cache and a coroutine scope on the IO dispatcher, and launches
 * a background job as soon as it is constructed. submitQuietly calls verifyAndStore, which reads
 * the current token from the SessionStore and hashes its subject with hashSubject. It updates the
 * cache only when that hash equals the given text. Any failure except cancellation is swallowed in
 * submitQuietly.
 */
package app.connect

import android.util.Base64
import androidx.lifecycle.m0
import app.auth.DefaultProvider
import app.session.SessionStore
import app.srsp.VpnSuspendAction
import app.storage.SecureStorage
import app.util.HandlerInvoker
import com.cyrelix.vpn.data.api.ConnectRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import za.b0_2
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CancellationException

class ReportSender(
    file: File,
    val source: SessionStore,
    val repository: ConnectRepository,
) {
    val cache: SecureStorage = SecureStorage().apply {
        this.file = file
        provider = DefaultProvider(2)
        gson = Gson()
        lock = ib.c_2()
    }
    val gson = Gson()
    val scope: CoroutineScope = CoroutineScope(b0_2.b() + Dispatchers.IO)

    init {
        scope.launch(block = VpnSuspendAction(this, null, 1))
    }

    suspend fun submitQuietly(text: String) {
        try {
            verifyAndStore(text)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // Failures are ignored; only cancellation propagates.
        }
    }

    suspend fun verifyAndStore(text: String) {
        val raw = source.readToken()
        // A null hash never equals the non-null text, so a missing or malformed token skips the
        // update.
        if (hashSubject(raw) == text) {
            cache.update(text, m0(text, this, null, 1))
        }
    }

    companion object {
        // SHA-256 hex digest of the "sub" claim in the token's payload, or null if unavailable.
        @JvmStatic
        fun hashSubject(raw: String?): String? {
            if (raw == null) return null
            return try {
                // For a token "h.p.s" the payload is "p"; a token with fewer than two segments
                // yields null.
                val segment = raw.split('.').getOrNull(1) ?: return null
                val payloadJson = String(Base64.decode(segment, 10), Charsets.UTF_8)
                val subject = HandlerInvoker.parseJson(payloadJson).asJsonObject.get("sub")?.asString ?: return null
                if (subject.isBlank()) return null
                val digest = MessageDigest.getInstance("SHA-256")
                    .digest(subject.toByteArray(Charsets.UTF_8))
                buildString {
                    // Each byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest
                    // gives a 64-character string.
                    digest.forEach { b -> append("%02x".format(b)) }
                }
            } catch (_: Throwable) {
                null
            }
        }
    }
}
