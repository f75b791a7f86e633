/*
 * Maps any language tag onto the eleven supported languages and applies the result through
 * AppCompat's per-app locale API. Each public method routes through canonicalLanguageTag, which
 * trims, lowercases and matches by prefix. An unrecognised tag falls back to the device locale
 * when that is supported, and otherwise to English.
 */
package com.cyrelix.vpn.localization

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import java.util.Locale

object AppLocaleManager {

    const val DEFAULT_LANGUAGE_TAG = "en"

    /**
     * Each tag here must also have a matching prefix case in canonicalLanguageTag; adding a
     * language needs both.
     */
    val supportedLanguages = listOf(
        AppLanguageOption(tag = "en", label = "English", flag = "🇺🇸"),
        AppLanguageOption(tag = "ru", label = "Русский", flag = "🇷🇺"),
        AppLanguageOption(tag = "es", label = "Español", flag = "🇪🇸"),
        AppLanguageOption(tag = "fr", label = "Français", flag = "🇫🇷"),
        AppLanguageOption(tag = "pt", label = "Português", flag = "🇵🇹"),
        AppLanguageOption(tag = "zh", label = "中文", flag = "🇨🇳"),
        AppLanguageOption(tag = "hi", label = "हिन्दी", flag = "🇮🇳"),
        AppLanguageOption(tag = "id", label = "Bahasa Indonesia", flag = "🇮🇩"),
        AppLanguageOption(tag = "ar", label = "العربية", flag = "🇸🇦"),
        AppLanguageOption(tag = "et", label = "Eesti", flag = "🇪🇪"),
        AppLanguageOption(tag = "bn", label = "বাংলা", flag = "🇧🇩"),
    )

    private fun canonicalLanguageTag(tag: String?): String? {
        val normalized = tag?.trim()?.lowercase().orEmpty()
        // Null or blank input yields null, which tells the caller to use its fallback.
        if (normalized.isBlank()) return null

        // Prefix matching accepts region and script variants, so 'pt-BR' gives 'pt' and
        // 'zh-Hant-TW' gives 'zh'; any string that merely starts with these letters also matches,
        // e.g. 'english' gives 'en'.
        return when {
            normalized.startsWith("en") -> "en"
            normalized.startsWith("ru") -> "ru"
            normalized.startsWith("es") -> "es"
            normalized.startsWith("fr") -> "fr"
            normalized.startsWith("pt") -> "pt"
            normalized.startsWith("zh") -> "zh"
            normalized.startsWith("hi") -> "hi"
            normalized.startsWith("id") -> "id"
            normalized.startsWith("ar") -> "ar"
            normalized.startsWith("et") -> "et"
            normalized.startsWith("bn") -> "bn"
            else -> null
        }
    }

    fun defaultLanguageTag(): String {
        // A device locale of fr-CA yields 'fr', while de-DE yields null and therefore 'en'.
        return canonicalLanguageTag(Locale.getDefault().toLanguageTag()) ?: DEFAULT_LANGUAGE_TAG
    }

    fun normalizeLanguageTag(tag: String?): String {
        return canonicalLanguageTag(tag) ?: defaultLanguageTag()
    }

    fun applyLanguage(tag: String?) {
        val normalized = normalizeLanguageTag(tag)
        // Only the canonical two-letter tag is applied, so a regional variant such as pt-BR is
        // reduced to pt.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(normalized))
    }

    fun currentLanguageTag(): String {
        val current = AppCompatDelegate.getApplicationLocales()
        // An empty list means no per-app locale has been set, so the device locale is resolved
        // through defaultLanguageTag.
        val tag = if (current.isEmpty) null else current[0]?.toLanguageTag()
        return normalizeLanguageTag(tag ?: defaultLanguageTag())
    }
}
