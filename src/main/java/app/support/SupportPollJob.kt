/*
 * Keeps one conversation's messages fresh: an immediate fetch is launched in the given scope, then
 * this coroutine refetches on a fixed interval until it is cancelled.
 */
package app.support

import android.content.Context
import app.di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import v0.x0_2

internal suspend fun CoroutineScope.pollSupportMessages(
    scope: CoroutineScope,
    appComponent: AppComponent,
    chatId: String,
    conversationIdState: x0_2<String?>,
    conversationsState: x0_2<Any?>,
    messagesState: x0_2<Any?>,
    context: Context,
    listOutput: x0_2<String?>,
    statusOutput: x0_2<String?>,
) {
    val conversationId = conversationIdState.value
    // With no selected conversation the conversations state is emptied and no polling starts.
    if (conversationId == null) {
        conversationsState.value = emptyList<Any?>()
        return
    }
    scope.launch {
        // Arguments map by position, so chatId serves as the fallback error text, listOutput
        // receives the agent timestamp result and statusOutput receives errors.
        fetchMessages(
            appComponent,
            conversationId,
            chatId,
            conversationsState,
            messagesState,
            context,
            listOutput,
            statusOutput,
        )
    }
    // Refresh every 6 seconds while this coroutine is active; failed refreshes are ignored
    while (isActive) {
        // The delay runs before each refresh and outside runCatching, so the launched fetch covers
        // the first load and cancellation during the wait ends the loop.
        delay(6000L)
        runCatching {
            val repository = appComponent.connectRepository
            val list = repository.listSupportMessages(conversationId)
            conversationsState.value = DaemonThreadFactory.s(conversationsState.value as List<*>, list)
            messagesState.value = DaemonThreadFactory.u(messagesState.value as List<*>, conversationId, list)
            val agentMessage = list.lastOrNull { p -> p.senderType == "agent" }
            DaemonThreadFactory.r(context, listOutput, conversationId, agentMessage?.createdAt)
        }
    }
}
