/*
 * Drives the support screen under Robolectric against the local API server, through Compose
 * semantics. Each test signs in a fresh account and may seed conversations through the container's
 * connect repository. It then shows the screen with openScreen, clicks and types, and checks what
 * the repository lists afterwards. Loading, sending and polling are asynchronous, so every check
 * waits on the semantics tree with awaitText or awaitBubble. The photo picker is replaced by a
 * result registry that answers at once with a given Uri, so attaching a photo needs no system UI.
 */
package com.cyrelix.vpn.support

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.core.app.ActivityOptionsCompat
import com.cyrelix.vpn.data.api.SupportConversationDto
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.testing.TestEnv
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.support.SupportScreen
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportScreenTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    private lateinit var container: AppContainer

    @Before
    fun setUp() {
        // Must run before anything is composed, or a Choreographer from an earlier test can keep
        // Compose from ever going idle.
        TestEnv.resetComposeClock()
        // Getting the container also starts the server and points the base URL at it, so this has
        // to come before signIn.
        container = TestEnv.newContainer()
        // A fresh account per test, so conversations of other tests never show up.
        runBlocking { TestEnv.signIn(container, "support-${UUID.randomUUID()}@example.com") }
    }

    /** Shows the screen; the photo picker answers at once with pickedUri. */
    private fun openScreen(pickedUri: Uri? = null) {
        // Provided through LocalActivityResultRegistryOwner, so every launcher the screen
        // registers in its composition uses this registry instead of the activity's.
        val registryOwner = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                override fun <I, O> onLaunch(
                    requestCode: Int,
                    contract: ActivityResultContract<I, O>,
                    input: I,
                    options: ActivityOptionsCompat?,
                ) {
                    // Answers every launch at once with pickedUri, whatever the contract or input
                    // is; with the default null, the launcher's callback receives null.
                    dispatchResult(requestCode, pickedUri)
                }
            }
        }
        composeRule.setContent {
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides registryOwner) {
                SupportScreen(container, CyreLixAdaptiveInfo.compact)
            }
        }
    }

    private fun awaitText(text: String) {
        // Matches any node with the text, including an editable field; waitUntil throws if nothing
        // matches within 15 seconds.
        composeRule.waitUntil(timeoutMillis = 15_000) {
            composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** A message bubble (or any plain text), not the text still standing in the message field. */
    private fun awaitBubble(text: String) {
        composeRule.waitUntil(timeoutMillis = 15_000) {
            // Nodes with a set-text action are excluded, so text still typed in the message field
            // does not count; only a node such as a sent bubble does.
            composeRule.onAllNodes(hasText(text).and(hasSetTextAction().not())).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /**
     * The seeded conversation has the subject "General question", which the later tests click to
     * open it.
     */
    private fun createConversation(message: String): SupportConversationDto = runBlocking {
        container.connectRepository.createSupportConversation("General question", message, "general")
    }

    private fun conversations(): List<SupportConversationDto> =
        runBlocking { container.connectRepository.listSupportConversations("all") }

    @Test
    fun createsRequestWithTopicAndPhotoAndListsIt() {
        // The 2048 bytes are all 7; only the file name matters, because it is what the screen
        // shows for the attachment.
        val photo = File(composeRule.activity.cacheDir, "screenshot.png").apply { writeBytes(ByteArray(2048) { 7 }) }
        openScreen(pickedUri = Uri.fromFile(photo))
        awaitText("No requests yet")

        composeRule.onNodeWithContentDescription("New request").performClick()
        composeRule.onNodeWithText("Connection problem").performClick()
        // Picking a second topic replaces the first one; the asserts below expect the category
        // "bug" and the subject "Bug report".
        composeRule.onNodeWithText("Bug report").performClick()
        composeRule.onNodeWithTag("support_message").performTextInput("The app closes at start")
        composeRule.onNodeWithContentDescription("Attach photo").performClick()
        awaitText("screenshot.png")
        // performScrollTo is needed because in the compact layout the button can lie outside the
        // visible area, where performClick would fail.
        composeRule.onNodeWithText("Start").performScrollTo().performClick()

        // The new conversation opens with the message and its uploaded photo (the draft is cleared).
        awaitText("Send")
        awaitBubble("The app closes at start")
        awaitText("screenshot.png")
        // The back press must run on the UI thread; it returns to the list, where the new
        // conversation shows its topic as its subject.
        composeRule.runOnUiThread { composeRule.activity.onBackPressedDispatcher.onBackPressed() }
        awaitText("Bug report")
        // single() also checks that exactly one conversation exists, which holds only because each
        // test uses its own account.
        val created = conversations().single()
        assertEquals("bug", created.category)
        assertEquals("Bug report", created.subject)
    }

    @Test
    fun sentAndPolledMessagesShowInTheConversation() {
        // Seeded before openScreen, so the list shows it on its first load.
        createConversation("First question")
        openScreen()
        awaitText("General question")
        composeRule.onNodeWithText("General question").performClick()
        awaitText("First question")

        composeRule.onNodeWithTag("support_message").performTextInput("One more detail")
        composeRule.onNodeWithText("Send").performClick()

        awaitBubble("One more detail")
        // After sending, the field no longer holds the text, so the draft has been cleared.
        composeRule.onNodeWithTag("support_message").assert(hasText("One more detail").not())
        val id = conversations().single().id
        // 2 messages: the one seeded with the conversation plus the one just sent.
        assertEquals(2, runBlocking { container.connectRepository.listSupportMessages(id) }.size)

        // A message written elsewhere shows up with the next poll.
        runBlocking { container.connectRepository.postSupportMessage(id, "Written on the website") }
        // Waits on the screen's own polling; the message was posted behind its back, so no click
        // is involved.
        awaitBubble("Written on the website")
    }

    @Test
    fun closesWithRating() {
        val conversation = createConversation("Please close me")
        openScreen()
        awaitText("General question")
        composeRule.onNodeWithText("General question").performClick()
        awaitText("Please close me")

        composeRule.onNodeWithContentDescription("Close request").performClick()
        // The rating chosen here is the 3 that the repository must report as supportRating.
        composeRule.onNodeWithContentDescription("Rating 3").performClick()
        composeRule.onNodeWithText("Close").performClick()

        awaitText("This request is closed")
        val closed = conversations().single { it.id == conversation.id }
        assertEquals("closed", closed.status)
        assertEquals(3, closed.supportRating)
    }

    @Test
    fun blankMessageIsNotSent() {
        createConversation("Hello")
        openScreen()
        awaitText("General question")
        composeRule.onNodeWithText("General question").performClick()
        awaitText("Hello")

        composeRule.onNodeWithTag("support_message").performTextInput("   ")
        // hasClickAction picks the button out of any other node whose text is "Send";
        // whitespace-only input must leave it disabled.
        composeRule.onNode(hasText("Send").and(hasClickAction())).assertIsNotEnabled()
    }
}
