package com.cyrelix.vpn.ui.settings

import android.app.Activity
import android.content.Context
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.localization.AppLocaleManager

internal suspend fun applyLanguageTag(
    container: AppContainer,
    languageTag: String,
    context: Context,
) {
    // Save the tag, apply it, then recreate the hosting activity (if any).
    container.languageStore.setLanguageTag(languageTag)
    // Applied only after the tag is stored, so a failed save leaves the language unchanged.
    AppLocaleManager.applyLanguage(languageTag)
    (context as? Activity)?.recreate()
}
