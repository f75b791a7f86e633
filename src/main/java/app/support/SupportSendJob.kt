/*
 * Posts a support message, then refreshes local state and reloads the full conversation list, with
 * a sending flag held true for the whole sequence.
 */
package app.support

import android.content.Context
import app.di.AppComponent
import v0.x0_2

internal suspend fun sendSupportMessage(
    appComponent: AppComponent,
    conversationId: String,
    messageText: String,
    context: Context,
    fallbackError: String,
    sendingState: x0_2<Boolean>,
    errorState: x0_2<String?>,
    messagesState: x0_2<Any?>,
    pendingState: x0_2<Any?>,
    listState: x0_2<Any?>,
    reloadState: x0_2<Any?>,
) {
    val e = DaemonThreadFactory.e
    sendingState.value = true
    errorState.value = null
    try {
        val repository = appComponent.connectRepository
        // The current messages state must hold a list; the value derived from it is sent along
        // with the text.
        val list = DaemonThreadFactory.t(context, messagesState.value as List<*>)
        val sent = repository.postSupportMessage(conversationId, messageText, list)
        pendingState.value = DaemonThreadFactory.s(pendingState.value as List<*>, sent)
        DaemonThreadFactory.j(listState, messagesState)
        // The reload runs only after a successful post; if it fails, the error is still shown even
        // though the message was already posted.
        val conversations = appComponent.connectRepository.listSupportConversations("all")
        reloadState.value = conversations
    } catch (ex: Exception) {
        errorState.value = ex.message ?: fallbackError
    } finally {
        sendingState.value = false
    }
}
