/*
 * Starts Google sign-in for a user action. It passes every argument unchanged to
 * performGoogleSignIn and adds userInitiated = true, so that shared routine treats the request as
 * coming from the user.
 */
package com.cyrelix.vpn.ui.login

import android.app.Activity
import android.content.Context

import com.cyrelix.vpn.application.usecase.GoogleBrowserSignInSession
import com.cyrelix.vpn.infrastructure.auth.GoogleCredentialSignInClient
import com.cyrelix.vpn.ui.AuthViewModel

internal suspend fun signInWithGoogle(
    activity: Activity,
    viewModel: AuthViewModel,
    preferredLanguage: String,
    context: Context,
    googleSignInClient: GoogleCredentialSignInClient,
    openBrowserSession: (GoogleBrowserSignInSession) -> Unit,
) {
    // This function opens nothing itself, because any browser session is handled by the caller's
    // callback.
    performGoogleSignIn(
        activity = activity,
        viewModel = viewModel,
        preferredLanguage = preferredLanguage,
        context = context,
        googleSignInClient = googleSignInClient,
        userInitiated = true,
        openBrowserSession = openBrowserSession,
    )
}
