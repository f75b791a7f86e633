/*
 * Pulls support data from the connect repository into observable state holders: conversations
 * behind a loading flag, messages merged into existing lists, and a probe step whose cancellation
 * is reported before deciding whether to rethrow. Failures become error text, using the supplied
 * fallback when the exception has no message.
 */
package app.support

import android.content.Context
import cyrelix.coroutines.b0_2
import app.di.AppComponent
import b0.s_2
import app.compose.glue.r_2
import chat.ChatScopeState
import app.vpn.tasks.c2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import v0.x0_2
import w.c
import w.c0_2
import w.j1_2
import w.m_2
import w.x_2
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchConversations(
    appComponent: AppComponent,
    errorFallback: String,
    loading: x0_2<Boolean>,
    error: x0_2<String?>,
    scope: ChatScopeState,
    stateA: x0_2<Any?>,
    stateB: x0_2<Any?>,
    stateC: x0_2<Any?>,
) {
    val e = DaemonThreadFactory.e
    // The flag is set and the old error cleared before the request, and the finally block resets
    // the flag on both success and failure.
    loading.value = true
    error.value = null
    try {
        val repository = appComponent.connectRepository
        val list = repository.listSupportConversations("all")
        DaemonThreadFactory.q(scope, stateA, stateB, stateC, list, false)
    } catch (ex: Exception) {
        error.value = ex.message ?: errorFallback
    } finally {
        loading.value = false
    }
}

internal suspend fun fetchMessages(
    appComponent: AppComponent,
    conversationId: String,
    fallbackError: String,
    listState: x0_2<Any?>,
    messagesState: x0_2<Any?>,
    context: Context,
    statusOutput: x0_2<String?>,
    errorState: x0_2<String?>,
) {
    val e = DaemonThreadFactory.e
    try {
        val repository = appComponent.connectRepository
        val list = repository.listSupportMessages(conversationId)
        // Both casts require the states to already hold lists; otherwise the ClassCastException is
        // caught below and shown as the error.
        listState.value = DaemonThreadFactory.s(listState.value as List<*>, list)
        messagesState.value = DaemonThreadFactory.u(messagesState.value as List<*>, conversationId, list)
        // Picks the newest message whose sender type is agent; when there is none, null is passed
        // as the timestamp.
        val dto = list.lastOrNull { p -> p.senderType == "agent" }
        DaemonThreadFactory.r(context, statusOutput, conversationId, dto?.createdAt)
    } catch (ex: Exception) {
        errorState.value = ex.message ?: fallbackError
    }
}

internal suspend fun runProbe(
    probe: j1_2,
    chain: b0_2,
    session: c2_2,
    holder: s_2,
    first: c0_2,
    second: c0_2,
    content: r_2,
    scope: CoroutineScope
) {
    try {
        val v = probe.v
        val counter = pa.u_2()
        // Exceptions other than cancellation propagate to the caller unchanged.
        c(chain, x_2(second, counter, v, session, content, first, holder, null))
    } catch (e: CancellationException) {
        // Report the cancellation, and rethrow only once the scope itself is no longer active
        val z = probe.z
        if (z != null) {
            z.p(m_2.a)
        }
        if (!scope.isActive) {
            throw e
        }
    }
}
