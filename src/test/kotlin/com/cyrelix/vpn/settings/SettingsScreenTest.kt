/*
 * Tests SettingsScreen against a new container per test that is signed in, with adblock, stable
 * connection, session rotation and language reset to known values. openScreen records every
 * navigation callback into calls, so tests can check which callbacks fired and in what order. The
 * language test passes openScreen an AppCompat activity's setContent instead of the rule's. Update
 * tests switch TestEnv.server's android release and restore it in finally, and the DPI test
 * replaces the container's lazy DpiDiagnosticService by reflection. tearDown puts the app locale
 * back to English.
 */
package com.cyrelix.vpn.settings

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.AdblockLevel
import com.cyrelix.vpn.infrastructure.network.DpiDiagnosticService
import com.cyrelix.vpn.localization.AppLocaleManager
import com.cyrelix.vpn.testing.TestEnv
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.settings.SettingsScreen
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val composeRule = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var container: AppContainer
    private val email = "settings-${System.nanoTime()}@example.com"
    /**
     * Each callback appends one fixed name, in the order the callbacks fire.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        TestEnv.resetComposeClock()
        // Unlike MainScreenTest, each test here gets its own container rather than the
        // application's.
        container = TestEnv.newContainer()
        runBlocking {
            TestEnv.signIn(container, email)
            // The stores' DataStores outlive a test in this JVM, so each test starts from the defaults.
            container.adblockStore.setAdblockLevel(AdblockLevel.Medium)
            container.stableConnectionStore.setStableConnectionEnabled(true)
            container.sessionRotationStore.setSessionRotationEnabled(false)
            container.languageStore.setLanguageTag("en")
        }
    }

    /**
     * languageChangeIsStoredAndApplied switches the locale to Russian, so it is reset here for
     * tests that look for English text.
     */
    @After
    fun tearDown() = AppLocaleManager.applyLanguage("en")

    /** Opens the screen as CyreLixApp's "settings" destination builds it, recording the callbacks. */
    private fun openScreen(setContent: (@Composable () -> Unit) -> Unit = composeRule::setContent) {
        setContent {
            SettingsScreen(
                container = container,
                adaptiveInfo = CyreLixAdaptiveInfo.compact,
                onBack = { calls += "back" },
                onSessionExpired = { calls += "sessionExpired" },
                onOpenAbout = { calls += "about" },
                onOpenAppRouting = { calls += "appRouting" },
                onOpenBilling = { calls += "billing" },
            )
        }
    }

    /**
     * Matches any node whose text contains text as a substring. Unlike MainScreenTest's version,
     * it does not advance the main looper.
     */
    private fun waitForText(text: String, timeoutMillis: Long = 15_000) = composeRule.waitUntil(timeoutMillis) {
        composeRule.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true))
            .fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Scrolls the row into view before clicking, since rows lower in the settings list may be off
     * screen.
     */
    private fun click(text: String) = composeRule.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Runs the suspending condition with runBlocking on every poll, for up to 10_000 ms.
     */
    private fun waitFor(condition: suspend () -> Boolean) =
        composeRule.waitUntil(10_000) { runBlocking { condition() } }

    @Test
    fun togglesStoreTheirValues() {
        openScreen()
        // The switches are indexed by tree order: 0 is adblock, 1 is stable connection and 2 is
        // session rotation, as the waits below show.
        val switches = composeRule.onAllNodes(isToggleable())
        switches[0].performScrollTo().performClick()
        waitFor { container.adblockStore.adblockLevel.first() == AdblockLevel.Off }
        switches[1].performScrollTo().performClick()
        waitFor { !container.stableConnectionStore.stableConnectionEnabled.first() }
        switches[2].performScrollTo().performClick()
        waitFor { container.sessionRotationStore.sessionRotationEnabled.first() }
        // Turning adblock back on selects the default level.
        switches[0].performClick()
        waitFor { container.adblockStore.adblockLevel.first() == AdblockLevel.DEFAULT }
    }

    @Test
    fun languageChangeIsStoredAndApplied() {
        // AppCompatDelegate applies app locales through an AppCompat activity (with an AppCompat theme).
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
            .setup().get()
        // The screen is hosted in that activity, and composeRule still finds its nodes there.
        openScreen { content -> activity.setContent { content() } }
        // The language row shows the current language, "English", and opening it lists the
        // choices.
        click("English")
        composeRule.onNodeWithText("Русский").performClick()
        waitFor { container.languageStore.languageTag.first() == "ru" }
        // A stored tag and an applied locale are separate steps, so each is awaited on its own.
        composeRule.waitUntil(10_000) { AppLocaleManager.currentLanguageTag() == "ru" }
    }

    @Test
    fun updateCheckOffersTheNewerReleaseAndOpensItsDownload() {
        openScreen()
        click("Check for updates")
        // The default release on TestEnv.server is newer than the app's version, so the check
        // offers it.
        waitForText("Version 1.0.341 is available")
        composeRule.onNodeWithText("OK").performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the end of the download link is checked: the file name carries the offered version.
        assertTrue(intent.dataString!!.endsWith("/downloads/android/CyreLix_1.0.341.apk"))
    }

    @Test
    fun updateCheckSaysUpToDateWhenTheServerHasThisVersion() {
        // The release is set to the app's own version, the one AboutScreenTest expects on screen.
        TestEnv.server.setRelease("android", "1.0.336")
        try {
            openScreen()
            click("Check for updates")
            composeRule.waitUntil(15_000) {
                // idle runs the queued main-looper work that shows the toast. Until a toast
                // appears, the latest toast text is null and the poll continues.
                shadowOf(Looper.getMainLooper()).idle()
                ShadowToast.getTextOfLatestToast() == "You have the latest version"
            }
        } finally {
            // Restored even when the wait fails, so later tests again see 1.0.341 as the newer
            // release.
            TestEnv.server.setRelease("android", "1.0.341")
        }
    }

    @Test
    fun backgroundUpdateCheckPostsANotificationOnTheUpdatesChannel() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // A version of its own, as each version is notified once and the store outlives a test in this JVM.
        TestEnv.server.setRelease("android", "1.0.${1000 + System.nanoTime() % 100_000}")
        try {
            // force = true, and runBlocking lets the check finish before the release is restored.
            runBlocking { container.appUpdateChecker.checkForUpdates(force = true) }
        } finally {
            TestEnv.server.setRelease("android", "1.0.341")
        }
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // The check must have created the "app_updates" channel under this name and posted exactly
        // one notification.
        assertEquals("App updates", manager.getNotificationChannel("app_updates").name)
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun dpiCheckShowsAVerdict() {
        // The probes are answered here, not by the public hosts they name: the Telegram probe fails.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val code = if (chain.request().url.host.contains("telegram")) 503 else 204
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body("".toResponseBody()).build()
        }.build()
        // A by-lazy property keeps its Lazy in the field named with the $delegate suffix.
        // Replacing it with lazyOf before the screen opens means every access gets the instance
        // built on the client above.
        AppContainer::class.java.getDeclaredField("dpiDiagnosticService\$delegate").apply { isAccessible = true }
            .set(container, lazyOf(DpiDiagnosticService(client)))
        openScreen()
        click("Run DPI check")
        // A verdict containing "Possible filtering" is expected when one probe fails, and the
        // probes get up to 30 seconds.
        composeRule.waitUntil(30_000) {
            composeRule.onAllNodes(androidx.compose.ui.test.hasText("Possible filtering", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun rowsOpenAppRoutingAboutAndPricingWhileInactive() {
        openScreen()
        // The rows are clicked only after "Open pricing" has appeared.
        waitForText("Open pricing")
        click("App routing")
        click("About")
        click("Open pricing")
        // Each click records exactly one callback, in click order, and no other callback fires.
        assertEquals(listOf("appRouting", "about", "billing"), calls)
    }

    @Test
    fun accountPageShowsTheSubscriptionAndLinksToAccountDeletion() {
        TestEnv.server.grantSubscription(email, 30)
        openScreen()
        click("Account")
        // 30 days from now in dd.MM.yyyy, matching the 30-day grant above.
        val expiry = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)))
        waitForText("Expires $expiry")
        waitForText("Hello, ${email.substringBefore('@')}")
        click("Delete account")
        assertEquals("https://app.example/account/delete", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun logoutClearsTheAccountAndReturnsToSignIn() {
        // No credential provider, as on a device without one (Robolectric's stub service never answers).
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // A stored address gives logout something to clear, which the assertions below check.
        runBlocking { container.accountStore.setLastEmail(email) }
        openScreen()
        // The screen stores the e-mail the subscription request returns, so logout follows its load.
        waitForText("Open pricing")
        click("Log out")
        // Logout must end in onSessionExpired. The stores are checked only after that, since
        // clearing precedes the callback.
        composeRule.waitUntil(15_000) { "sessionExpired" in calls }
        runBlocking {
            assertEquals(null, container.accountStore.lastEmail.first())
            assertTrue(container.tokenStore.accessToken.first().isNullOrBlank())
        }
    }
}
