/*
 * Starts bot login by handing the view model, context and both mutable state holders unchanged to
 * openTelegramBotForPhoneLogin, with a fixed true as its last argument.
 */
package com.cyrelix.vpn.ui.login

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyrelix.vpn.ui.AuthViewModel

/** Открыть deeplink бота для входа по номеру. */
internal suspend fun launchTelegramBotLogin(
    viewModel: AuthViewModel,
    context: Context,
    telegramWebSessionToken: MutableState<String?>,
    telegramBotDeepLink: MutableState<String?>,
) {
    openTelegramBotForPhoneLogin(viewModel, context, telegramWebSessionToken, telegramBotDeepLink, true)
}
