package com.cyrelix.vpn.ui.support

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyrelix.vpn.data.api.ConnectRepository
import com.cyrelix.vpn.data.api.SupportMessageDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// The support screen's jobs (other version: app/support SupportFetchJob, SupportPollJob,
// SupportSendJob, CreateConversationCoroutine, CloseConversationCoroutine), all through
// ConnectRepository. A failure shows its message, or the fallback text when it has none.

private fun List<SupportMessageDto>.latestAgentReplyAt(): String? =
    lastOrNull { it.senderType == "agent" }?.createdAt

/** Runs a job with [busy] on and the earlier error cleared; a failure shows its message or [fallbackError]. */
private suspend fun runSupportJob(
    busy: MutableState<Boolean>,
    state: SupportScreenState,
    fallbackError: String,
    job: suspend () -> Unit,
) {
    busy.value = true
    state.errorMessage.value = null
    try {
        job()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        state.errorMessage.value = e.message ?: fallbackError
    } finally {
        busy.value = false
    }
}

/** Loads all conversations; loading is on for the request and the earlier error is cleared. */
internal suspend fun fetchConversations(
    repository: ConnectRepository,
    state: SupportScreenState,
    wide: Boolean,
    errorFallback: String,
) {
    runSupportJob(state.loadingConversations, state, errorFallback) {
        val list = repository.listSupportConversations("all")
        updateSelectedConversation(wide, state, list, keepSelection = false)
    }
}

/**
 * Merges fetched messages into the open list, moves the conversation's last-message fields and
 * marks the newest agent reply read.
 */
private fun applyFetchedMessages(
    context: Context,
    state: SupportScreenState,
    conversationId: String,
    list: List<SupportMessageDto>,
) {
    state.messages.value = mergeMessages(state.messages.value, list)
    state.conversations.value = applyLatestMessage(state.conversations.value, conversationId, list)
    markConversationRead(context, state, conversationId, list.latestAgentReplyAt())
}

internal suspend fun fetchMessages(
    repository: ConnectRepository,
    conversationId: String,
    fallbackError: String,
    state: SupportScreenState,
    context: Context,
) {
    try {
        applyFetchedMessages(context, state, conversationId, repository.listSupportMessages(conversationId))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        state.errorMessage.value = e.message ?: fallbackError
    }
}

/**
 * With no conversation selected the messages are emptied; otherwise they are fetched at once and
 * then every 6 seconds while the caller is active. Failed refreshes are ignored.
 */
internal suspend fun pollSupportMessages(
    repository: ConnectRepository,
    state: SupportScreenState,
    context: Context,
    fallbackError: String,
) {
    // Read once: a new selection restarts this job rather than changing its conversation.
    val conversationId = state.selectedId.value
    if (conversationId == null) {
        state.messages.value = emptyList()
        return
    }
    coroutineScope {
        launch { fetchMessages(repository, conversationId, fallbackError, state, context) }
        while (isActive) {
            delay(SUPPORT_POLL_INTERVAL_MS)
            try {
                applyFetchedMessages(context, state, conversationId, repository.listSupportMessages(conversationId))
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // The next round tries again.
            }
        }
    }
}

/**
 * Posts the message with the pending attachments, merges the answer into the open list, clears
 * the draft and reloads the conversation list.
 */
internal suspend fun sendSupportMessage(
    repository: ConnectRepository,
    conversationId: String,
    messageText: String,
    context: Context,
    fallbackError: String,
    state: SupportScreenState,
) {
    runSupportJob(state.submitting, state, fallbackError) {
        val files = readAttachments(context, state.attachments.value)
        val sent = repository.postSupportMessage(conversationId, messageText, files)
        state.messages.value = mergeMessages(state.messages.value, sent)
        clearDraft(state)
        state.conversations.value = repository.listSupportConversations("all")
    }
}

/**
 * Creates a conversation on the topic (title as subject, key as category), selects it by the
 * returned id, loads its messages and marks the newest agent reply read.
 */
internal suspend fun createSupportConversation(
    repository: ConnectRepository,
    topic: SupportTopic,
    messageText: String,
    context: Context,
    fallbackError: String,
    state: SupportScreenState,
) {
    runSupportJob(state.submitting, state, fallbackError) {
        val created = repository.createSupportConversation(
            topic.title,
            messageText,
            topic.key,
            readAttachments(context, state.attachments.value),
        )
        clearDraft(state)
        state.conversations.value = repository.listSupportConversations("all")
        state.selectedId.value = created.id
        state.composingNew.value = false
        val messages = repository.listSupportMessages(created.id)
        state.messages.value = messages
        markConversationRead(context, state, created.id, messages.latestAgentReplyAt())
    }
}

/**
 * Closes the conversation with the rating, then reloads the list and its messages and marks the
 * newest agent reply read.
 */
internal suspend fun closeSupportConversation(
    repository: ConnectRepository,
    conversationId: String,
    rating: Int,
    fallbackError: String,
    state: SupportScreenState,
    context: Context,
) {
    runSupportJob(state.submitting, state, fallbackError) {
        repository.closeSupportConversation(conversationId, rating)
        clearDraft(state)
        state.showCloseDialog.value = false
        state.conversations.value = repository.listSupportConversations("all")
        val messages = repository.listSupportMessages(conversationId)
        state.messages.value = messages
        markConversationRead(context, state, conversationId, messages.latestAgentReplyAt())
    }
}

/** The trimmed draft, or null when neither text nor an attachment would be sent. */
private fun sendableText(state: SupportScreenState): String? {
    val text = state.draft.value.trim()
    return if (text.isEmpty() && state.attachments.value.isEmpty()) null else text
}

/** Starts a new conversation from the draft; an empty draft without attachments starts nothing. */
internal fun startConversation(
    scope: CoroutineScope,
    repository: ConnectRepository,
    topic: SupportTopic,
    context: Context,
    failureMessage: String,
    state: SupportScreenState,
) {
    val text = sendableText(state) ?: return
    scope.launch { createSupportConversation(repository, topic, text, context, failureMessage, state) }
}

/**
 * Sends the draft to the selected conversation, whose id is read once here; nothing happens with
 * no selection or an empty draft without attachments.
 */
internal fun sendDraft(
    scope: CoroutineScope,
    repository: ConnectRepository,
    context: Context,
    failureMessage: String,
    state: SupportScreenState,
) {
    val conversationId = state.selectedId.value ?: return
    val text = sendableText(state) ?: return
    scope.launch { sendSupportMessage(repository, conversationId, text, context, failureMessage, state) }
}
