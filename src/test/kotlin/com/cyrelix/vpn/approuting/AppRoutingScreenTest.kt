/*
 * Runs the app-routing screen under Compose and Robolectric with two fake installed packages and
 * an AppRoutingStore cleared before each test. Taps, category chips and search text go through
 * AppRoutingViewModel into the store. The tests then poll the store's bypassPackages flow, or the
 * semantics tree, until the expected state appears. Every poll through waitFor first idles the
 * main looper, because the view model and DataStore only make progress while that looper runs.
 */
package com.cyrelix.vpn.approuting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.AppRouting
import com.cyrelix.vpn.domain.model.KnownApps
import com.cyrelix.vpn.testing.TestEnv
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.approuting.AppRoutingScreen
import com.cyrelix.vpn.ui.approuting.AppRoutingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class AppRoutingScreenTest {
    @get:Rule
    val composeRule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var container: AppContainer

    @Before
    fun setUp() {
        TestEnv.resetComposeClock()
        container = TestEnv.newContainer()
        // The DataStore of the store outlives a test in this JVM, so each test starts empty.
        runBlocking { container.appRoutingStore.clearAll() }
        // Only the second package gets a launcher activity. The first package still appears as a
        // row, and openScreen waits for it, so the list includes installed apps with no launcher
        // entry.
        install("com.openai.chatgpt", "ChatGPT")
        install("org.example.notes", "Notes", launchable = true)
    }

    private fun install(packageName: String, label: String, launchable: Boolean = false) {
        // The view model queries Robolectric's shadow package manager through the application
        // context, so packages installed here look installed to the screen.
        val packageManager = shadowOf(context.packageManager)
        packageManager.installPackage(
            PackageInfo().apply {
                this.packageName = packageName
                applicationInfo = ApplicationInfo().apply {
                    this.packageName = packageName
                    // nonLocalizedLabel is the label the package manager reports, and it is the
                    // text the tests look for and search by.
                    nonLocalizedLabel = label
                }
            },
        )
        if (launchable) {
            // A made-up activity with a MAIN/LAUNCHER intent filter makes the package answer
            // launcher queries.
            val activity = ComponentName(packageName, "$packageName.MainActivity")
            packageManager.addActivityIfNotPresent(activity)
            packageManager.addIntentFilterForActivity(
                activity,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
            )
        }
    }

    /** Opens the screen as CyreLixApp's "app_routing" destination builds it. */
    private fun openScreen() {
        composeRule.setContent {
            val viewModel = remember {
                // remember keeps one view model across recompositions. It works on the same store
                // instance that the tests read back.
                AppRoutingViewModel(context.applicationContext, container.appRoutingStore)
            }
            AppRoutingScreen(viewModel = viewModel, adaptiveInfo = CyreLixAdaptiveInfo.compact, onBack = {})
        }
        // Waiting for the first package's label means each test starts only after the installed
        // apps have loaded.
        waitForText("ChatGPT")
    }

    /**
     * The view model's coroutines, and DataStore's edit transforms, run on the main looper, so it
     * is idled while waiting.
     */
    private fun waitFor(condition: () -> Boolean) {
        // The test fails if the condition is still false after 10 seconds. Each poll runs pending
        // main-looper work before the check.
        composeRule.waitUntil(timeoutMillis = 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()
        }
    }

    private fun waitForText(text: String) = waitFor { countText(text) > 0 }

    private fun waitForStored(expected: Set<String>) = waitFor {
        // Takes the current value of the store's flow with first(), blocking inside the poll until
        // it is read.
        runBlocking { container.appRoutingStore.bypassPackages.first() } == expected
    }

    private fun countText(text: String) =
        composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    @Test
    fun togglingAnInstalledAppStoresItAsBypassed() {
        openScreen()
        // Tapping the row of an app that goes through the tunnel adds its package to the stored
        // bypass set.
        composeRule.onNodeWithText("ChatGPT").performClick()
        waitForStored(setOf("com.openai.chatgpt"))
        // The row flips to Bypass once the view model has read the store back; a second tap
        // then sends the app through the tunnel again.
        waitFor { composeRule.onAllNodes(hasText("ChatGPT") and hasText("Bypass")).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("ChatGPT").performClick()
        waitForStored(emptySet())
    }

    @Test
    fun categoryAndSearchNarrowTheList() {
        openScreen()
        // The Finance chip brings up a row for an app never installed in setUp and hides the first
        // package. This shows the list draws on more than the installed packages and filters by
        // category.
        composeRule.onNodeWithText("Finance").performClick()
        waitForText("PayPal")
        waitFor { countText("ChatGPT") == 0 }

        composeRule.onNodeWithText("All").performClick()
        // The search box is the only node that accepts text. "note" matches the label "Notes" only
        // as a partial, case-insensitive match.
        composeRule.onNode(hasSetTextAction()).performTextInput("note")
        waitForText("Notes")
        waitFor { countText("ChatGPT") == 0 }
    }

    @Test
    fun searchWithoutMatchShowsTheEmptyText() {
        openScreen()
        composeRule.onNode(hasSetTextAction()).performTextInput("no such app here")
        // A query that matches nothing shows the empty-state text instead of rows.
        waitForText("No apps found")
    }

    @Test
    fun applyRecommendedStoresTheRecommendedBypassSet() {
        openScreen()
        composeRule.onNodeWithText("Reset").performClick()
        // Apply recommended is looked up only after Reset has been tapped.
        composeRule.onNodeWithText("Apply recommended").performClick()
        // The expected set is every known app whose recommended routing is BYPASS, whether or not
        // it is installed on this device.
        val recommended = KnownApps.INSTANCE.all
            .filter { it.recommendedRouting == AppRouting.BYPASS }
            .map { it.packageName }
            .toSet()
        waitForStored(recommended)
    }

    @Test
    fun resetAllClearsTheStoreOnlyAfterConfirm() {
        // Seeds the store before the screen opens so that the reset has something to clear.
        runBlocking { container.appRoutingStore.setBypassAll(setOf("com.openai.chatgpt")) }
        openScreen()
        composeRule.onNodeWithText("Reset").performClick()
        composeRule.onNodeWithText("Reset app routing?").assertExists()
        // Runs any pending work while the confirm dialog is showing. If merely opening the dialog
        // reset the store, the check below would then see an empty set.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("com.openai.chatgpt"), runBlocking { container.appRoutingStore.bypassPackages.first() })
        composeRule.onNodeWithText("Reset all").performClick()
        waitForStored(emptySet())
    }
}
