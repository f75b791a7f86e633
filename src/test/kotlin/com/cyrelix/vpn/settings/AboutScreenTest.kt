/*
 * Renders AboutScreen alone in the compact layout and checks three things. Its name and version
 * text must show, and the social icon must start a view intent for its link. Back must call onBack
 * exactly once.
 */
package com.cyrelix.vpn.settings

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.ui.about.AboutScreen
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import org.junit.Assert.assertEquals
import com.cyrelix.vpn.testing.TestEnv
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    /**
     * No Android activity is needed here, so the plain compose rule hosts the screen.
     */
    @get:Rule
    val composeRule = createComposeRule()

    @Before
    fun setUp() = TestEnv.resetComposeClock()

    @Test
    fun showsTheVersionOpensASocialLinkAndGoesBack() {
        // Counts onBack calls, so a double call would fail the final check.
        var backs = 0
        composeRule.setContent { AboutScreen(adaptiveInfo = CyreLixAdaptiveInfo.compact, onBack = { backs++ }) }

        composeRule.onNodeWithText("CyreLix").assertExists()
        composeRule.onNodeWithText("Version 1.0.336").assertExists()

        composeRule.onNodeWithContentDescription("Instagram").performClick()
        // Started activities are read from the application's shadow, and reading the intent takes
        // it off the queue.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.instagram.com/example.studio/", intent.dataString)

        composeRule.onNodeWithContentDescription("Back").performClick()
        // Clicking the back icon must reach onBack exactly once.
        assertEquals(1, backs)
    }
}
