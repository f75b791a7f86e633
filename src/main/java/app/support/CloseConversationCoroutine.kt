/*
 * Closes a support conversation through the repository, then reloads the conversation list and
 * that conversation's messages into Compose state, and records a read mark from the newest agent
 * message. Loading is raised first and lowered in finally, so it drops on success or failure; a
 * failure stores the exception's message, or the fallback text when it has none.
 */
package app.support

import android.content.Context
import androidx.compose.runtime.MutableState
import app.di.AppComponent
import com.cyrelix.vpn.data.api.SupportMessageDto

private suspend fun closeConversation(
    repositoryProvider: AppComponent,
    conversationId: String,
    status: Int,
    fallbackError: String,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    refreshState: MutableState<Any>,
    unreadState: MutableState<Any>,
    refreshingState: MutableState<Any>,
    conversationsState: MutableState<Any>,
    messagesState: MutableState<Any>,
    context: Context,
    lastReadState: MutableState<Map<String, String>>
) {
    loadingState.value = true
    errorState.value = null
    try {
        repositoryProvider.connectRepository.closeSupportConversation(conversationId, status)
        clearComposer(refreshState, unreadState)
        refreshingState.value = false
        conversationsState.value = repositoryProvider.connectRepository.listSupportConversations(status = "all")
        messagesState.value = repositoryProvider.connectRepository.listSupportMessages(conversationId)
        val agentMessages = messagesState.value as List<*>
        // Searching from the end picks the last agent message: for user, agent, user it is the
        // middle one; with no agent message the read mark gets a null timestamp.
        val latestAgentReply = agentMessages.lastOrNull { (it as SupportMessageDto).senderType == "agent" } as SupportMessageDto?
        markConversationRead(context, lastReadState, conversationId, latestAgentReply?.createdAt)
    } catch (throwable: Exception) {
        val errorMessage = throwable.message ?: fallbackError
        errorState.value = errorMessage
    } finally {
        loadingState.value = false
    }
}
