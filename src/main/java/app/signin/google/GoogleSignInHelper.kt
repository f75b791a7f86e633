/*
 * Wraps Google sign-in and credential clearing over the androidx.credentials flow.
 * `clearCredentialState` suspends on a cancellable continuation: the callback built over that
 * continuation resumes it, and coroutine cancellation is tied to a CancellationSignal handed to
 * the provider. `signIn` puts the single request in a list, awaits the response and maps it
 * through `toSignInResult`. Each caught exception type becomes a `SignInResult` instead of
 * propagating. Only a credential whose type string is the Google ID token type and whose trimmed
 * token is non-blank yields `SignInSuccess`.
 */
package app.signin.google

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Log
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList

class GoogleSignInHelper(context: Context) {

    val credentialManager = p8.g_2(context, 0.toByte())

    suspend fun clearCredentialState() {
        val request = a4.a_2()
        suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            // The handler is registered before the provider is called, so a cancellation arriving
            // while the request runs reaches the handler built over cancellationSignal.
            continuation.invokeOnCancellation(a4.d_2(cancellationSignal, 0))
            val callback = a4.e_2(continuation)
            val executor = a4.c_2(0)
            // The provider is looked up by the clear-credential-state type string; a null result
            // takes the error branch below.
            val provider = a4.i_2.b(
                a4.i_2(credentialManager.a_3),
                "androidx.credentials.TYPE_CLEAR_CREDENTIAL_STATE"
            )
            // Without a provider the callback receives an error instead of a result
            if (provider == null) {
                callback.d(b4.a_2())
            } else {
                provider.onClearCredential(request, cancellationSignal, executor, callback)
            }
        }
    }

    suspend fun signIn(activity: Activity, request: o9.a_2, source: String?): SignInResult {
        try {
            val googleIdOption = ArrayList<o9.a_2>()
            googleIdOption.add(request)
            // The request is wrapped in a one-element list because the request object built here
            // takes a list of options.
            val result = p8.g_2.c(activity, a4.o_2(googleIdOption.toList()))
            return toSignInResult(result)
        } catch (e: b4.d_2) {
            return SignInCancelled
        } catch (e: b4.k) {
            Log.w("GoogleSignIn", "Google sign-in: no usable credential (check SHA fingerprint / OAuth client config): ${e.message}")
            // A null source yields NoCredentialResult. Otherwise source itself becomes the error
            // message: source "Sign in first" gives PurchaseErrorEvent("Sign in first").
            return if (source == null) NoCredentialResult else PurchaseErrorEvent(source)
        } catch (e: b4.j_2) {
            Log.w("GoogleSignIn", "Google sign-in unsupported on this device: ${e.message}")
            return PurchaseErrorEvent("Google sign-in is unavailable on this device")
        } catch (e: b4.h_2) {
            Log.w("GoogleSignIn", "Google sign-in provider misconfigured (missing credentials-play-services-auth?): ${e.message}")
            return PurchaseErrorEvent("Google sign-in is unavailable on this device")
        } catch (e: b4.g_2) {
            Log.w("GoogleSignIn", "Google sign-in interrupted: ${e.message}")
            return PurchaseErrorEvent("Google sign-in was interrupted. Please try again.")
        } catch (e: b4.f_2) {
            Log.w("GoogleSignIn", "Google sign-in failed: type=${e.a()} class=${e.javaClass.simpleName} message=${e.message}")
            return PurchaseErrorEvent("Google sign-in failed. Please try again.")
        }
    }

    companion object {

        @JvmStatic
        fun toSignInResult(response: a4.p_2): SignInResult {
            // Any credential that is not an a4.m_2, or whose type string differs, falls through to
            // the unexpected-type log and error below.
            val credential = response.a
            if (credential is a4.m_2 &&
                (credential.a as String) == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
            ) {
                try {
                    // The token is trimmed before the blank check, so a token of only spaces
                    // becomes "" and is rejected.
                    val idToken = a.a_2.u(credential.b as Bundle).c.trim()
                    if (idToken.isBlank()) {
                        Log.w("GoogleSignIn", "Google sign-in: credential returned a blank idToken")
                        return PurchaseErrorEvent("Google sign-in did not return a valid identity token")
                    }
                    return SignInSuccess(idToken)
                } catch (e: o9.c_2) {
                    Log.w("GoogleSignIn", "Google sign-in: idToken could not be parsed: ${e.message}")
                    return PurchaseErrorEvent("Google sign-in response could not be parsed")
                }
            }
            Log.w("GoogleSignIn", "Google sign-in: unexpected credential type=" + (credential.a as String))
            return PurchaseErrorEvent("Unsupported Google sign-in response")
        }
    }
}
