/*
 * Wraps Android Credential Manager to get a Google ID token and turns the expected outcomes into
 * GoogleCredentialResult values instead of exceptions. The public button method builds a Sign in
 * with Google option that carries the caller's nonce. requestGoogleIdToken runs the request
 * against the given Activity and maps each known GetCredentialException subclass to Cancelled or
 * to a Failure with user-facing text. parseGoogleCredential then checks the credential type and
 * extracts a trimmed, non-blank token. All calls suspend and must run in a coroutine.
 */
package com.cyrelix.vpn.infrastructure.auth

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

class GoogleCredentialSignInClient(context: Context) {

    /**
     * Created once from the constructor's context and shared by both the get and clear calls; the
     * context itself is not kept.
     */
    private val credentialManager: CredentialManager = CredentialManager.create(context)

    /**
     * Requests an ID token via the standard Sign in with Google button flow.
     */
    suspend fun getGoogleIdTokenFromButton(activity: Activity, serverClientId: String, nonce: String): GoogleCredentialResult {
        // The nonce is set on the option so that it travels with this request.
        val option = GetSignInWithGoogleOption.Builder(serverClientId)
            .setNonce(nonce)
            .build()
        // A non-null noCredentialMessage makes a missing account come back as Failure with this
        // text, so this path never returns NoCredential.
        return requestGoogleIdToken(
            activity = activity,
            option = option,
            noCredentialMessage = "No Google account is available on this device",
        )
    }

    /**
     * Nothing is caught here, so any exception from Credential Manager reaches the caller.
     */
    suspend fun clearCredentialState() {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }

    /**
     * noCredentialMessage decides how NoCredentialException is reported: non-null gives Failure
     * with that message, and null gives NoCredential.
     */
    private suspend fun requestGoogleIdToken(
        activity: Activity,
        option: CredentialOption,
        noCredentialMessage: String?,
    ): GoogleCredentialResult {
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(option)
            .build()

        return try {
            // The Activity is passed as the context so the system sign-in UI can be shown; the
            // call suspends until the user finishes or the request fails.
            val result = credentialManager.getCredential(
                context = activity,
                request = request,
            )
            parseGoogleCredential(result)
        } catch (cancelled: GetCredentialCancellationException) {
            // User dismissal is returned as Cancelled and is not logged.
            GoogleCredentialResult.Cancelled
        } catch (noCredential: NoCredentialException) {
            Log.w(TAG, "Google sign-in: no usable credential (check SHA fingerprint / OAuth client config): ${noCredential.message}")
            noCredentialMessage?.let { GoogleCredentialResult.Failure(it) } ?: GoogleCredentialResult.NoCredential
        } catch (unsupported: GetCredentialUnsupportedException) {
            Log.w(TAG, "Google sign-in unsupported on this device: ${unsupported.message}")
            // Unsupported and misconfigured providers give the same user-facing text, and only the
            // log line tells them apart.
            GoogleCredentialResult.Failure("Google sign-in is unavailable on this device")
        } catch (misconfigured: GetCredentialProviderConfigurationException) {
            Log.w(TAG, "Google sign-in provider misconfigured (missing credentials-play-services-auth?): ${misconfigured.message}")
            GoogleCredentialResult.Failure("Google sign-in is unavailable on this device")
        } catch (interrupted: GetCredentialInterruptedException) {
            Log.w(TAG, "Google sign-in interrupted: ${interrupted.message}")
            GoogleCredentialResult.Failure("Google sign-in was interrupted. Please try again.")
        } catch (error: GetCredentialException) {
            // This catch-all must stay after the specific catches, or it would take their cases.
            // Exceptions that are not GetCredentialException are not caught and go to the caller.
            Log.w(TAG, "Google sign-in failed: type=${error.type} class=${error.javaClass.simpleName} message=${error.message}")
            GoogleCredentialResult.Failure("Google sign-in failed. Please try again.")
        }
    }

    private fun parseGoogleCredential(result: GetCredentialResponse): GoogleCredentialResult {
        val credential = result.credential
        // Only a CustomCredential of the Google ID token type is parsed; any other credential goes
        // to the unsupported branch below.
        if (
            credential is CustomCredential &&
            credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        ) {
            return try {
                val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                // Because of the trim, a whitespace-only token such as "  " becomes empty and is
                // rejected below.
                val idToken = googleCredential.idToken.trim()
                if (idToken.isBlank()) {
                    Log.w(TAG, "Google sign-in: credential returned a blank idToken")
                    GoogleCredentialResult.Failure("Google sign-in did not return a valid identity token")
                } else {
                    GoogleCredentialResult.Success(idToken)
                }
            } catch (parsing: GoogleIdTokenParsingException) {
                Log.w(TAG, "Google sign-in: idToken could not be parsed: ${parsing.message}")
                GoogleCredentialResult.Failure("Google sign-in response could not be parsed")
            }
        }
        // Reached only when the type check fails, since both branches of the try return.
        Log.w(TAG, "Google sign-in: unexpected credential type=${credential.type}")
        return GoogleCredentialResult.Failure("Unsupported Google sign-in response")
    }

    private companion object {
        const val TAG = "GoogleSignIn"
    }
}
