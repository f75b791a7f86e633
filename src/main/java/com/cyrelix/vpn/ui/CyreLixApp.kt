/*
 * Builds the app's root composable. It shows a loading indicator until a restored session picks
 * the start route, then hosts a NavHost whose routes each wrap one screen and turn its callbacks
 * into navigation. Two effects share the start-destination state: one sets it from restoreSession,
 * and the other watches the stored access token. Once both are known and the token is null or
 * blank, the second effect sends any route other than login back to login. Screens that report an
 * expired session make the same move, clearing the back stack to login.
 */
package com.cyrelix.vpn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cyrelix.vpn.application.usecase.AuthenticationResult
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.ui.about.AboutScreen
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.approuting.AppRoutingScreen
import com.cyrelix.vpn.ui.approuting.AppRoutingViewModel
import com.cyrelix.vpn.ui.billing.BillingScreen
import com.cyrelix.vpn.ui.common.CyreLixLoadingIndicator
import com.cyrelix.vpn.ui.login.LoginScreen
import com.cyrelix.vpn.ui.main.MainScreen
import com.cyrelix.vpn.ui.settings.SettingsScreen
import com.cyrelix.vpn.ui.vpn.VpnDisclosureScreen
import kotlinx.coroutines.flow.map

@Composable
fun CyreLixApp(
    container: AppContainer,
    adaptiveInfo: CyreLixAdaptiveInfo = CyreLixAdaptiveInfo.Compact,
) {
    val navigationController = rememberNavController()
    var startDestination by remember { mutableStateOf<String?>(null) }

    // Keyed on container so the mapped flow is not rebuilt on each recomposition, which would
    // restart collection and fall back to Loading.
    val tokenSnapshotFlow = remember(container) {
        container.tokenStore.accessToken.map { AccessTokenSnapshot.Loaded(it) }
    }
    // Loading tells "not yet read" apart from a Loaded null token, so the logout effect cannot
    // fire before the store has emitted anything.
    val tokenSnapshot by tokenSnapshotFlow.collectAsState(initial = AccessTokenSnapshot.Loading)

    // The Unit key runs this once while the composable stays in composition: Success starts at
    // main and Failure starts at login, and the when is exhaustive over those two result types.
    LaunchedEffect(Unit) {
        startDestination = when (container.authenticateUserUseCase.restoreSession()) {
            is AuthenticationResult.Success,
                -> "main"
            is AuthenticationResult.Failure,
                -> "login"
        }
    }

    // Send the user back to login once the stored access token is gone.
    LaunchedEffect(startDestination, tokenSnapshot) {
        // Both inputs must be known, or a token that is still loading would look like a logged-out
        // user.
        if (startDestination == null || tokenSnapshot is AccessTokenSnapshot.Loading) {
            return@LaunchedEffect
        }

        // This cast cannot fail, because the Loading case returned above.
        val token = (tokenSnapshot as AccessTokenSnapshot.Loaded).value
        if (!token.isNullOrBlank()) {
            return@LaunchedEffect
        }

        // If the back stack has no entry yet, or the user is already on login, nothing navigates
        // on this run.
        val currentRoute = navigationController.currentBackStackEntry?.destination?.route
        if (currentRoute != null && currentRoute != "login") {
            navigationController.navigate("login") {
                // popUpTo(0) with inclusive clears the whole back stack, so Back cannot return to
                // screens that need a session.
                popUpTo(0) { inclusive = true }
            }
        }
    }

    val contentModifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)

    // The local copy lets Kotlin smart-cast the delegated var to non-null for NavHost.
    val resolvedStartDestination = startDestination
    if (resolvedStartDestination == null) {
        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.Center,
        ) {
            CyreLixLoadingIndicator(width = 200.dp, height = 60.dp)
        }
        return
    }

    NavHost(
        navController = navigationController,
        startDestination = resolvedStartDestination,
        modifier = contentModifier,
    ) {
        composable("login") {
            LoginScreen(
                container = container,
                adaptiveInfo = adaptiveInfo,
                onLoginSucceeded = {
                    navigationController.navigate("main") {
                        // Removing login from the stack makes Back from main leave the app rather
                        // than reopen login.
                        popUpTo("login") { inclusive = true }
                    }
                },
            )
        }

        composable("main") {
            // Until the consent store emits, consent counts as not accepted, because the initial
            // value is false.
            val vpnConsentAccepted = container.vpnConsentStore.vpnDisclosureAccepted
                .collectAsState(initial = false)
                .value

            MainScreen(
                container = container,
                adaptiveInfo = adaptiveInfo,
                vpnConsentAccepted = vpnConsentAccepted,
                onOpenVpnSetup = { navigationController.navigate("vpn_disclosure") },
                onOpenAbout = { navigationController.navigate("about") },
                onOpenAppRouting = { navigationController.navigate("app_routing") },
                onOpenBilling = { navigationController.navigate("billing") },
                onSessionExpired = {
                    navigationController.navigate("login") {
                        // This clears the stack the same way the token effect does, so an expiry
                        // seen by the screen and a token removed from the store both end on a lone
                        // login entry.
                        popUpTo(0) { inclusive = true }
                    }
                },
            )
        }

        composable("settings") {
            SettingsScreen(
                container = container,
                adaptiveInfo = adaptiveInfo,
                onBack = { navigationController.popBackStack() },
                onSessionExpired = {
                    navigationController.navigate("login") {
                        popUpTo(0) { inclusive = true }
                    }
                },
                onOpenAbout = { navigationController.navigate("about") },
                onOpenAppRouting = { navigationController.navigate("app_routing") },
                onOpenBilling = { navigationController.navigate("billing") },
            )
        }

        composable("billing") {
            BillingScreen(
                container = container,
                adaptiveInfo = adaptiveInfo,
                onBack = { navigationController.popBackStack() },
            )
        }

        composable("app_routing") {
            val appContext = LocalContext.current
            // With no keys, one view model is kept for as long as this destination stays composed.
            // It is given the application context rather than the activity context.
            val appRoutingViewModel = remember {
                AppRoutingViewModel(
                    appContext.applicationContext,
                    container.appRoutingStore,
                )
            }

            AppRoutingScreen(
                viewModel = appRoutingViewModel,
                adaptiveInfo = adaptiveInfo,
                onBack = { navigationController.popBackStack() },
            )
        }

        composable("about") {
            AboutScreen(
                adaptiveInfo = adaptiveInfo,
                onBack = { navigationController.popBackStack() },
            )
        }

        composable("vpn_disclosure") {
            VpnDisclosureScreen(
                container = container,
                adaptiveInfo = adaptiveInfo,
                onAccepted = {
                    navigationController.navigate("main") {
                        // Popping up to and including main, then navigating to main, replaces the
                        // old main and the disclosure entry with a fresh main. That main reads
                        // consent again, and Back does not return to the disclosure.
                        popUpTo("main") { inclusive = true }
                    }
                },
                onCancel = { navigationController.popBackStack() },
            )
        }
    }
}
