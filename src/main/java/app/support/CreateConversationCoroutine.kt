/*
 * Creates a support conversation from a draft, a subject and the attachments held in state. It
 * then selects the new conversation and loads its messages. After the create call returns, the
 * composer is cleared, every conversation is refetched and the returned id becomes the selection.
 * Its messages are then loaded, and a read mark is set from the newest agent reply. Loading is
 * reset in finally.
 */
package app.support

import android.content.Context
import androidx.compose.runtime.MutableState
import app.di.AppComponent
import com.cyrelix.vpn.data.api.SupportMessageDto
import kotlin.coroutines.cancellation.CancellationException

private suspend fun createConversation(
    repositoryProvider: AppComponent,
    draft: SupportDraft,
    subject: String,
    context: Context,
    fallbackError: String,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    attachmentsState: MutableState<Any>,
    submittingState: MutableState<Any>,
    conversationsState: MutableState<Any>,
    selectedConversationId: MutableState<String?>,
    sendingState: MutableState<Boolean?>,
    messagesState: MutableState<Any>,
    lastReadState: MutableState<Map<String, String>>
) {
    loadingState.value = true
    errorState.value = null
    try {
        val createdResponse = repositoryProvider.connectRepository.createSupportConversation(
            type = draft.label,
            subject = subject,
            category = draft.category,
            attachments = collectSupportAttachments(context, attachmentsState.value as List<*>)
        )
        clearComposer(submittingState, attachmentsState)
        conversationsState.value = repositoryProvider.connectRepository.listSupportConversations(status = "all")
        selectedConversationId.value = createdResponse.id
        sendingState.value = false
        messagesState.value = repositoryProvider.connectRepository.listSupportMessages(createdResponse.id)
        val agentMessages = messagesState.value as List<*>
        // This is the same lookup as when closing; a new conversation with no agent reply passes a
        // null timestamp.
        val latestAgentReply = agentMessages.lastOrNull { (it as SupportMessageDto).senderType == "agent" } as SupportMessageDto?
        markConversationRead(context, lastReadState, createdResponse.id, latestAgentReply?.createdAt)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Exception) {
        val errorMessage = throwable.message ?: fallbackError
        errorState.value = errorMessage
    } finally {
        loadingState.value = false
    }
}
