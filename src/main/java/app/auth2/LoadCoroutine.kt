package app.auth2

import app.auth3.GoogleSignInChallenge
import app.billing.SrsViewModel

// Verifies the text for the request's attempt and returns the result.
internal class LoadCoroutine(
    private val service: SrsViewModel,
    private val request: GoogleSignInChallenge,
    private val text: String,
    private val force: Boolean
) {

    /**
     * Only the request's attemptId is passed on, and verify's result is returned as is.
     */
    suspend fun apply(): Any? = service.verify(request.attemptId, text, force)
}
