/*
 * Loads the account's subscription and phone profile into caller-supplied Compose state holders,
 * falling back to locally entered values when server data is blank or a call fails. The two
 * lookups sit in separate try blocks, so a failed subscription load still lets the phone lookup
 * run. A polling loop separately refreshes support conversations and plan fields through
 * updateAccountPageState.
 */
package app.account.sync

import app.account.page.updateAccountPageState
import app.di.AppComponent
import app.preferences.preferenceStore
import app.support.ChatScopeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class AccountRefreshTask(
    private val client: AppComponent,
    private val planNameState: MutableState<String?>,
    private val endDateState: MutableState<String?>,
    private val usernameState: MutableState<String?>,
    private val fallbackPhone: State<String?>,
    private val emailState: MutableState<String?>,
    private val activeState: MutableState<Boolean>,
    private val input: State<String?>,
    private val phoneState: MutableState<String?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // If this load throws, plan, end date, username and active flag keep their previous
            // values; only the email is reset.
            val state = client.subscriptionModule.value.result.loadSubscription()
            planNameState.value = state.planName ?: state.planType
            endDateState.value = state.endDate
            usernameState.value = state.username?.takeIf { it.isNotBlank() }
            // A null or blank server email falls back to a non-blank fallbackPhone, so email ""
            // with fallbackPhone "+1555" shows "+1555"; nothing is saved then.
            emailState.value = state.email.takeIf { it?.isNotBlank() == true }
                ?: fallbackPhone.value?.takeIf { it.isNotBlank() }
            if (!state.email.isNullOrBlank()) {
                client.dataStore.saveEmail(state.email)
            }
            activeState.value = state.hasActiveSubscription(client.settings.nowDate())
        } catch (e: Exception) {
            val statusFallback = fallbackPhone.value?.takeIf { it.isNotBlank() }
            emailState.value = statusFallback
        }
        try {
            val me = client.connectRepository.getPhoneMe()
            // The server's number wins; otherwise the non-blank typed input is shown, else null.
            phoneState.value = me.phone_e164?.takeIf { it.isNotBlank() }
                ?: input.value?.takeIf { it.isNotBlank() }
            if (!me.phone_e164.isNullOrBlank()) {
                val dataStore = client.dataStore
                val phone = me.phone_e164.trim()
                ra.a_2.o(preferenceStore(dataStore.context)) { dataStore.writePhone(it, phone) }
            }
        } catch (e: Exception) {
            phoneState.value = input.value?.takeIf { it.isNotBlank() }
        }
    }

    // Refreshes the support conversations every 6 seconds while the scope stays active.
    suspend fun pollSupportConversations(
        scope: CoroutineScope,
        chat: ChatScopeState,
        planNameState: MutableState<String?>,
        endDateState: MutableState<String?>,
        usernameState: MutableState<String?>,
    ) {
        while (scope.isActive) {
            // The delay comes first, so the first refresh lands six seconds after the call starts.
            delay(6_000)
            // A failed fetch is swallowed so the loop keeps polling on the next cycle.
            runCatching {
                val conversations = client.connectRepository.listSupportConversations(scopeKey = "all")
                updateAccountPageState(
                    chatStateRef = chat,
                    planNameState = planNameState,
                    endDateState = endDateState,
                    usernameState = usernameState,
                    conversations = conversations,
                    openLatest = true,
                )
            }
        }
    }

}
