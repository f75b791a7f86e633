package com.cyrelix.vpn.testing

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import org.robolectric.util.ReflectionHelpers
import com.cyrelix.vpn.CyreLixApplication
import com.cyrelix.vpn.application.usecase.AuthenticationResult
import com.cyrelix.vpn.application.usecase.SendCodeResult
import com.cyrelix.vpn.data.api.ApiModule
import com.cyrelix.vpn.data.auth.getOrCreateDeviceId
import com.cyrelix.vpn.di.AppContainer
import stubs.api.ApiServer

/**
 * What the tests share: the API server stand-in (stubs/api-server), started once per JVM on a free
 * loopback port, with `cyrelix.api.base_url` pointing `ApiModule.baseUrl` at it.
 */
object TestEnv {
    private val started: ApiServer by lazy { ApiServer.start(0) }

    /**
     * Started on first use. Each use points the property at it again: Robolectric loads this object
     * once per sandbox, and a second sandbox would start a server of its own.
     */
    val server: ApiServer
        get() = started.also { System.setProperty(ApiModule.BASE_URL_PROPERTY, it.baseUrl()) }

    /** The test application's own composition root (the one its services use), talking to [server]. */
    fun newContainer(): AppContainer {
        server
        return ApplicationProvider.getApplicationContext<CyreLixApplication>().container
    }

    /**
     * Compose's main dispatcher keeps the first test's Choreographer in a static field, while Robolectric
     * gives each test a new one; a stale one can keep Compose from ever getting idle. Called before each
     * Compose test.
     */
    fun resetComposeClock() {
        val dispatcher = ReflectionHelpers.getField<Any>(AndroidUiDispatcher.Main, "element")
        val choreographer = Choreographer.getInstance()
        ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(dispatcher, "frameClock"), "choreographer", choreographer)
    }

    /** Signs [email] in with an e-mail code through the container's own use case (the code is read from the server). */
    suspend fun signIn(container: AppContainer, email: String = "user@example.com") {
        val auth = container.authenticateUserUseCase
        val sent = auth.sendCode(email)
        check(sent is SendCodeResult.Success) { "send-code for $email failed: $sent" }
        val code = checkNotNull(server.lastCode(email)) { "no code was issued for $email" }
        val deviceId = getOrCreateDeviceId(ApplicationProvider.getApplicationContext())
        val result = auth.verifyCode(email, code, deviceId)
        check(result is AuthenticationResult.Success) { "verify-code for $email failed: $result" }
    }
}
