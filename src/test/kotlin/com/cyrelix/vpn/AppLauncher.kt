/*
 * Drives MainActivity under Robolectric through a script of steps taken from the app.steps system
 * property, or DEFAULT_STEPS when it is unset. run splits each step into a kind and an argument
 * and turns it into compose-rule actions. After every step, settle advances the main looper and
 * Compose, and show saves a PNG and prints the screen's texts. Screenshot 0 is the first screen,
 * so screenshot N follows step N.
 */
package com.cyrelix.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.testing.TestEnv
import com.cyrelix.vpn.vpn.useNativeStandIns
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: starts the API server stand-in, then runs MainActivity for a person under Robolectric.
 *   mvn -B test -Dtest=AppLauncher -Dapp.steps="click:Log In;type:me@example.com;click:Get code;code:me@example.com"
 * Steps, separated by ";": click:TEXT (a text or content description), tab:N (the N-th item of the bottom bar), type:VALUE (into the text field), code:ACCOUNT (types the one-time code
 * the stand-in wrote to its log for ACCOUNT), wait:MILLIS. After each step it prints the screen's texts and
 * writes target/screenshots/launcher-N.png. (Excluded from the normal test run in the surefire configuration.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppLauncher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        // Called before buildActivity, so anything it installs is in place when MainActivity's
        // setup runs.
        useNativeStandIns(ApplicationProvider.getApplicationContext())
        println("API server stand-in: ${TestEnv.server.baseUrl()}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Empty segments are dropped, so a trailing ";" or ";;" adds no step.
        val steps = System.getProperty("app.steps", DEFAULT_STEPS)
            .split(';').map { it.trim() }.filter { it.isNotEmpty() }
        settle(3_000)
        show(activity.window.decorView, 0, "start")
        steps.forEachIndexed { i, step ->
            val (kind, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            // For tab, the candidates are clickable nodes whose top lies in the lowest 15% of the
            // window, sorted left to right; the index is 1-based. With a window height of 1600,
            // only tops above 1360 count.
            when (kind) {
                "click" -> compose.onAllNodes(hasText(arg) or hasContentDescription(arg)).onFirst().let { node ->
                    runCatching { node.performScrollTo() }
                    // performScrollTo fails for a node outside any scrollable container; that
                    // failure is ignored and the click still happens.
                    node.performClick()
                }
                "tab" -> compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                    .filter { it.boundsInRoot.top > activity.window.decorView.height * 0.85f }
                    .sortedBy { it.boundsInRoot.left }[arg.toInt() - 1]
                    .let { compose.onNode(SemanticsMatcher("node ${it.id}") { node -> node.id == it.id }).performClick() }
                "type" -> typeIntoField(arg)
                "code" -> typeIntoField(requireNotNull(TestEnv.server.lastCode(arg)) { "no code was sent to $arg" })
                "wait" -> settle(arg.toLong())
                else -> error("unknown step $step")
            }
            // A wait step has already settled for its own time, so it adds nothing here.
            settle(if (kind == "wait") 0 else 1_500)
            show(activity.window.decorView, i + 1, step)
        }
    }

    private fun typeIntoField(text: String) {
        // onNode needs exactly one match, so a screen with several text fields makes this fail.
        val field = compose.onNode(hasSetTextAction())
        field.performTextClearance()
        field.performTextInput(text)
    }

    /** Lets the main looper's clock and the app's background calls run for [millis]. */
    private fun settle(millis: Long) {
        // The do-while always runs at least once, so settle(0) still does one idle pass.
        val end = System.currentTimeMillis() + millis
        do {
            // idleFor moves the paused looper clock forward, while the real sleep gives background
            // threads wall time.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun show(view: View, step: Int, what: String) {
        // createBitmap throws if the view has not been laid out to a nonzero size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/launcher-$step.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- step $step: $what -> $file")
        // Editable text is shown in brackets and content descriptions in parentheses; blank and
        // repeated entries are dropped.
        val texts = compose.onAllNodes(isRoot().not()).fetchSemanticsNodes().flatMap { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.let { "[${it.text}]" }) +
                node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.map { "($it)" }
        }.filter { it.isNotBlank() }.distinct()
        println(texts.joinToString(" | "))
    }

    private companion object {
        const val DEFAULT_STEPS = "click:Log In;type:user@example.com;click:Get code;code:user@example.com;wait:3000"
    }
}
