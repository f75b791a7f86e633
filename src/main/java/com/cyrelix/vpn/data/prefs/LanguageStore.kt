/*
 * Persists the app's chosen language tag in a preferences DataStore and exposes it as a flow. Both
 * writing and reading pass the tag through AppLocaleManager.normalizeLanguageTag, and a missing or
 * blank stored value reads as AppLocaleManager.defaultLanguageTag().
 */
package com.cyrelix.vpn.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyrelix.vpn.localization.AppLocaleManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.languagePrefs by preferencesDataStore(name = "language_settings")

class LanguageStore(private val context: Context) {
    // Emits again whenever the stored preferences change; a blank stored string counts as unset,
    // so it yields the default tag.
    val languageTag: Flow<String> = context.languagePrefs.data.map { prefs ->
        prefs[LANGUAGE_TAG_KEY]
            ?.takeIf { it.isNotBlank() }
            ?.let { AppLocaleManager.normalizeLanguageTag(it) }
            ?: AppLocaleManager.defaultLanguageTag()
    }

    // Only the normalized tag is stored, so later reads see the same form that
    // normalizeLanguageTag produces.
    suspend fun setLanguageTag(tag: String) {
        context.languagePrefs.edit { prefs ->
            prefs[LANGUAGE_TAG_KEY] = AppLocaleManager.normalizeLanguageTag(tag)
        }
    }

    private companion object {
        val LANGUAGE_TAG_KEY = stringPreferencesKey("app_language_tag")
    }
}
