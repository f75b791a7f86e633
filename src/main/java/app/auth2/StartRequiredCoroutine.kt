package app.auth2

import android.content.Context
import app.billing.SrsViewModel
import v0.x0_2

// Runs openTelegramBot; variant 1 then always shows the "telegram_bot_start_required" message.
internal class StartRequiredCoroutine(
    private val service: SrsViewModel,
    private val context: Context,
    private val primaryStore: x0_2,
    private val secondaryStore: x0_2,
    private val variant: Int
) {

    suspend fun run() {
        openTelegramBot(
            service = service,
            context = context,
            autoOpened = primaryStore,
            userOpened = secondaryStore,
            allowStartedRecovery = true
        )
        // Shown only after openTelegramBot has returned; any other variant shows nothing here.
        if (variant == 1) service.showError("telegram_bot_start_required")
    }
}
