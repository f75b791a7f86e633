/*
 * Drives AuthenticateUserUseCase through its e-mail and phone code flows against the test server,
 * reading each sent code back with TestEnv.server.lastCode. A successful result carries the access
 * token, which must also end up in the container's token store. A failed verification must leave
 * the stored token as it was. The last test checks JSON parsing of the phone start response on its
 * own, without a container.
 */
package com.cyrelix.vpn.api

import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.application.usecase.AuthenticationResult
import com.cyrelix.vpn.application.usecase.SendCodeResult
import com.cyrelix.vpn.data.api.TelegramStartResponse
import com.cyrelix.vpn.data.auth.getOrCreateDeviceId
import com.cyrelix.vpn.testing.TestEnv
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Random
import java.util.UUID

/** Sign-in jobs of AuthenticateUserUseCase, as AppContainer wires it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val container = TestEnv.newContainer()
    private val auth = container.authenticateUserUseCase
    /**
     * The device id is read or created once per test instance on the application context and
     * passed to every verify call.
     */
    private val deviceId = runBlocking { getOrCreateDeviceId(ApplicationProvider.getApplicationContext()) }

    @Test
    fun emailCodeSignInIsSavedRestoredAndLoggedOut() = runBlocking {
        val email = "signin-${UUID.randomUUID()}@example.com"
        // The address is sent uppercased and padded with spaces, but the code is later looked up
        // and verified under the plain lowercase address. This shows the address is trimmed and
        // lowercased before the code is stored.
        assertEquals(SendCodeResult.Success(60), auth.sendCode(" ${email.uppercase()} "))
        val signedIn = auth.verifyCode(email, TestEnv.server.lastCode(email)!!, deviceId)
        assertEquals(email, (signedIn as AuthenticationResult.Success).accountEmail)
        assertEquals(signedIn.token, container.tokenStore.getAccessToken())

        // A new container (the next app start) restores the saved session and can use it.
        val restarted = TestEnv.newContainer()
        assertEquals(AuthenticationResult.Success(signedIn.token), restarted.authenticateUserUseCase.restoreSession())
        assertEquals(email, restarted.getSubscriptionUseCase.execute().email)

        restarted.authenticateUserUseCase.logout()
        // Logging out through the restarted container clears the token that the first container
        // reads, so both containers work on the same saved store.
        assertNull(container.tokenStore.getAccessToken())
        assertEquals(AuthenticationResult.Failure("No saved session"), restarted.authenticateUserUseCase.restoreSession())
    }

    @Test
    fun wrongCodeAndEmptyEmailAreRefused() = runBlocking {
        assertEquals(SendCodeResult.Failure("E-mail is required"), auth.sendCode("  "))

        val email = "wrong-${UUID.randomUUID()}@example.com"
        auth.sendCode(email)
        val code = TestEnv.server.lastCode(email)!!
        // The wrong guess is the real code plus one, wrapped to stay below 1,000,000 and padded
        // back to six digits, so it always differs from the real code. For example, 000123 becomes
        // 000124 and 999999 becomes 000000.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        val savedBefore = container.tokenStore.getAccessToken()
        assertTrue(auth.verifyCode(email, wrong, deviceId) is AuthenticationResult.Failure)
        assertEquals(savedBefore, container.tokenStore.getAccessToken())
        // The wrong guess does not spend the code that was sent.
        assertTrue(auth.verifyCode(email, code, deviceId) is AuthenticationResult.Success)
    }

    @Test
    fun telegramCodeSignsInWithTheVerifiedPhone() = runBlocking {
        // nextInt(8_999_999) yields 0 to 8,999,998, so the suffix runs from 1,000,000 to
        // 9,999,998. That gives each run its own seven-digit number.
        val phone = "+1555" + (1_000_000 + Random().nextInt(8_999_999))
        assertEquals(SendCodeResult.Success(60), auth.sendTelegramCode(phone))
        val result = auth.verifyTelegramCode(phone, TestEnv.server.lastCode(phone)!!, deviceId)
        assertTrue(result is AuthenticationResult.Success)
        val me = container.connectRepository.getPhoneMe()
        assertEquals(phone, me.phone_e164)
        assertTrue(me.verified)
    }

    @Test
    fun telegramStartWithoutCodeDeliveredCountsAsDelivered() {
        // Retrofit's GsonConverterFactory.create() parses with a plain Gson, as here.
        val response = Gson().fromJson("""{"ok":true,"ttl_sec":300}""", TelegramStartResponse::class.java)
        // The JSON has no code_delivered field, yet the parsed object reports true. Plain Gson
        // fills missing fields from a no-argument constructor when the class has one and otherwise
        // leaves a boolean false, so this check pins down how TelegramStartResponse provides its
        // default.
        assertTrue(response.code_delivered)
    }
}
