/*
 * Opens the Telegram bot for phone login as a user-initiated action, then raises the
 * telegram_bot_start_required auth error.
 */
package com.cyrelix.vpn.ui.login

import android.content.Context

import androidx.compose.runtime.MutableState

import com.cyrelix.vpn.ui.AuthViewModel

internal suspend fun requireTelegramBotStart(viewModel: AuthViewModel, context: Context, telegramWebSessionToken: MutableState<String?>, telegramBotDeepLink: MutableState<String?>) {
    openTelegramBotForPhoneLogin(
        viewModel = viewModel,
        context = context,
        telegramWebSessionToken = telegramWebSessionToken,
        telegramBotDeepLink = telegramBotDeepLink,
        userInitiated = true,
    )
    // This runs only after the bot-opening call has returned.
    viewModel.showAuthError("telegram_bot_start_required")
}
