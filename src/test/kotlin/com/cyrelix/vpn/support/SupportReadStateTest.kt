/*
 * Calls the support helpers directly, using hand-built DTOs for a single conversation "c1".
 * applyLatestMessage must set the status from the latest reply, and a read mark set through
 * SupportScreenState must clear the unread state. The mark must persist through the context, so
 * loadReadState returns the stored map afterwards. mergeMessages must keep already shown message
 * objects and append only new ones.
 */
package com.cyrelix.vpn.support

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrelix.vpn.data.api.SupportConversationDto
import com.cyrelix.vpn.data.api.SupportMessageDto
import com.cyrelix.vpn.ui.support.SupportScreenState
import com.cyrelix.vpn.ui.support.applyLatestMessage
import com.cyrelix.vpn.ui.support.isUnread
import com.cyrelix.vpn.ui.support.loadReadState
import com.cyrelix.vpn.ui.support.markConversationRead
import com.cyrelix.vpn.ui.support.mergeMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Agent replies (the API replacement sends none) drive the status, the unread badge and read state. */
@RunWith(RobolectricTestRunner::class)
class SupportReadStateTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every timestamp is the same fixed instant, so only the messages decide what is read or
     * unread.
     */
    private fun conversation(status: String) = SupportConversationDto(
        id = "c1", subject = "Speed", status = status, priority = "normal", source = "android",
        createdAt = "2025-01-01T10:00:00Z", updatedAt = "2025-01-01T10:00:00Z", lastMessageAt = "2025-01-01T10:00:00Z",
    )

    /**
     * The body repeats the id, so messages are told apart by id alone.
     */
    private fun message(id: String, sender: String, at: String) =
        SupportMessageDto(id = id, conversationId = "c1", senderType = sender, body = id, createdAt = at)

    @Test
    fun agentReplyIsUnreadUntilMarkedReadAndTheMarkIsKept() {
        // The latest message comes from the agent, at 10:05.
        val reply = listOf(message("m1", "customer", "2025-01-01T10:00:00Z"), message("m2", "agent", "2025-01-01T10:05:00Z"))
        // An agent reply turns "waiting_support" into "waiting_user", while a "closed"
        // conversation stays closed.
        val updated = applyLatestMessage(listOf(conversation("waiting_support")), "c1", reply).single()
        assertEquals("waiting_user", updated.status)
        assertEquals("closed", applyLatestMessage(listOf(conversation("closed")), "c1", reply).single().status)

        // The state is built from what is already stored for this context.
        val state = SupportScreenState(loadReadState(context))
        assertTrue(isUnread(updated, state.readState.value))
        // Marks the conversation read at the time of the agent reply.
        markConversationRead(context, state, "c1", "2025-01-01T10:05:00Z")
        // An older time never moves the mark back.
        markConversationRead(context, state, "c1", "2025-01-01T09:00:00Z")
        assertFalse(isUnread(updated, state.readState.value))
        // Only the later mark, 10:05, is stored for "c1"; the 09:00 call left it unchanged.
        assertEquals(mapOf("c1" to "2025-01-01T10:05:00Z"), loadReadState(context))
    }

    @Test
    fun mergeKeepsShownMessagesAndAppendsOnlyNewOnes() {
        val shown = listOf(message("a", "customer", "1"), message("b", "agent", "2"))
        val fetched = listOf(message("a", "customer", "1"), message("b", "agent", "2"), message("c", "customer", "3"))
        val merged = mergeMessages(shown, fetched)
        // assertSame checks that the shown instance itself is kept, rather than the equal one from
        // fetched.
        assertSame(shown[0], merged[0])
        assertEquals(listOf("a", "b", "c"), merged.map { it.id })
        // A list that no longer starts with the shown messages replaces them.
        assertEquals(listOf("x"), mergeMessages(shown, listOf(message("x", "agent", "4"))).map { it.id })
    }
}
