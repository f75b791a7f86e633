/*
 * Maps arbitrary language tags onto the twelve supported app languages, and reads or writes the
 * app's locale. normalizeTag reduces a tag to a supported two-letter code or null, and
 * resolveLocale falls back to the device language and then to English. getAppLocale reads the
 * stored app locale, from LocaleManager on API 33 and above or from the delegate's requested list
 * below that. setAppLocale writes a resolved tag back through the same two paths.
 */
package locale;

import android.os.Build;
import android.os.LocaleList;

import applocale.AppLocaleDelegate;
import applocale.DelegateState;
import applocale.LocaleListCalls;
import applocale.LocaleManagerCalls;

import app.fetch2.ComposeUtils;

import java.util.List;
import java.util.Locale;

import localelist.AppLocaleList;
import localelist.PlatformLocaleList;

import text.StringComparisons;
import text.StringsKt;

public abstract class AppLanguages {
    /**
     * Each tag here also has a matching prefix branch in normalizeTag and a country in
     * getCountryCode, so adding a language means updating all three places.
     */
    public static final List SUPPORTED = ComposeUtils.listOf(new AppLanguageOption[]{
            new AppLanguageOption("en", "English", "🇺🇸"),
            new AppLanguageOption("ru", "Русский", "🇷🇺"),
            new AppLanguageOption("es", "Español", "🇪🇸"),
            new AppLanguageOption("fr", "Français", "🇫🇷"),
            new AppLanguageOption("pt", "Português", "🇵🇹"),
            new AppLanguageOption("zh", "中文", "🇨🇳"),
            new AppLanguageOption("hi", "हिन्दी", "🇮🇳"),
            new AppLanguageOption("id", "Bahasa Indonesia", "🇮🇩"),
            new AppLanguageOption("ar", "العربية", "🇸🇦"),
            new AppLanguageOption("et", "Eesti", "🇪🇪"),
            new AppLanguageOption("bn", "বাংলা", "🇧🇩"),
            new AppLanguageOption("tr", "Türkçe", "🇹🇷")});

    /**
     * The tag is resolved first, so unsupported or blank input sets the device language, or
     * English, instead of failing; for example, "de-DE" on an English device stores "en".
     */
    public static void setAppLocale(String str) {
        AppLocaleList b = AppLocaleList.forLanguageTags(resolveLocale(str));
        DelegateState o = AppLocaleDelegate.state;
        b.getClass();
        // On API 33 and above, the list goes to the platform LocaleManager, and nothing happens
        // when no manager is returned. Below 33, the list is stored in AppLocaleDelegate under its
        // lock and applyLocales is called, but only when it differs from the list already
        // requested.
        if (Build.VERSION.SDK_INT >= 33) {
            Object localeManager = AppLocaleDelegate.getLocaleManager();
            if (localeManager != null) {
                LocaleManagerCalls.setApplicationLocales(localeManager, LocaleListCalls.forLanguageTags(b.wrapper.localeList.toLanguageTags()));
            }
        } else if (!b.equals(AppLocaleDelegate.requestedLocales)) {
            synchronized (AppLocaleDelegate.lock) {
                AppLocaleDelegate.requestedLocales = b;
                AppLocaleDelegate.applyLocales();
            }
        }
    }

    /**
     * Trims the input and lower-cases it with Locale.ROOT, then matches on a two-letter prefix, so
     * "  PT-br" gives "pt" and "es-419" gives "es". Null, blank or unmatched input gives null.
     */
    public static String normalizeTag(String str) {
        String lowerCase;
        if (str != null) {
            String obj = StringsKt.trim(str).toString();
            if (obj != null) {
                Locale locale = Locale.ROOT;
                locale.getClass();
                lowerCase = obj.toLowerCase(locale);
                lowerCase.getClass();
            } else {
                lowerCase = null;
            }
        } else {
            lowerCase = null;
        }
        if (lowerCase != null) {
            str = lowerCase;
        } else {
            str = "";
        }
        if (!StringsKt.isBlank(str)) {
            if (StringComparisons.startsWith(str, "en", false)) {
                return "en";
            }
            if (StringComparisons.startsWith(str, "ru", false)) {
                return "ru";
            }
            if (StringComparisons.startsWith(str, "es", false)) {
                return "es";
            }
            if (StringComparisons.startsWith(str, "fr", false)) {
                return "fr";
            }
            if (StringComparisons.startsWith(str, "pt", false)) {
                return "pt";
            }
            if (StringComparisons.startsWith(str, "zh", false)) {
                return "zh";
            }
            if (StringComparisons.startsWith(str, "hi", false)) {
                return "hi";
            }
            if (StringComparisons.startsWith(str, "id", false)) {
                return "id";
            }
            if (StringComparisons.startsWith(str, "ar", false)) {
                return "ar";
            }
            if (StringComparisons.startsWith(str, "et", false)) {
                return "et";
            }
            if (StringComparisons.startsWith(str, "bn", false)) {
                return "bn";
            }
            if (StringComparisons.startsWith(str, "tr", false)) {
                return "tr";
            }
            return null;
        }
        return null;
    }

    /**
     * Picks a country code for the normalized language by switching on String.hashCode and
     * confirming with equals. Any tag that normalizes to null or has no case falls back to "US":
     * for example, "de" gives "US" and "zh-TW" gives "CN".
     */
    public static String getCountryCode(String str) {
        String normalizeTag = normalizeTag(str);
        if (normalizeTag != null) {
            switch (normalizeTag.hashCode()) {
                case 3121:
                    if (normalizeTag.equals("ar")) {
                        return "SA";
                    }
                    break;
                case 3148:
                    if (normalizeTag.equals("bn")) {
                        return "BD";
                    }
                    break;
                case 3241:
                    if (normalizeTag.equals("en")) {
                        return "US";
                    }
                    break;
                case 3246:
                    if (normalizeTag.equals("es")) {
                        return "ES";
                    }
                    break;
                case 3247:
                    if (normalizeTag.equals("et")) {
                        return "EE";
                    }
                    break;
                case 3276:
                    if (normalizeTag.equals("fr")) {
                        return "FR";
                    }
                    break;
                case 3329:
                    if (normalizeTag.equals("hi")) {
                        return "IN";
                    }
                    break;
                case 3355:
                    if (normalizeTag.equals("id")) {
                        return "ID";
                    }
                    break;
                case 3588:
                    if (normalizeTag.equals("pt")) {
                        return "PT";
                    }
                    break;
                case 3651:
                    if (normalizeTag.equals("ru")) {
                        return "RU";
                    }
                    break;
                case 3710:
                    if (normalizeTag.equals("tr")) {
                        return "TR";
                    }
                    break;
                case 3886:
                    if (normalizeTag.equals("zh")) {
                        return "CN";
                    }
                    break;
            }
        }
        return "US";
    }

    /**
     * Takes the first locale of the app's stored list. When the list is empty, when no
     * LocaleManager is returned, or when nothing was requested below API 33, it uses the system
     * locale instead, so the result is always one of the twelve supported codes.
     */
    public static String getAppLocale() {
        AppLocaleList locales;
        if (Build.VERSION.SDK_INT >= 33) {
            Object localeManager = AppLocaleDelegate.getLocaleManager();
            if (localeManager != null) {
                LocaleList localeList = LocaleManagerCalls.getApplicationLocales(localeManager);
                locales = new AppLocaleList(new PlatformLocaleList(localeList));
            } else {
                locales = AppLocaleList.EMPTY;
            }
        } else {
            locales = AppLocaleDelegate.requestedLocales;
            if (locales == null) {
                locales = AppLocaleList.EMPTY;
            }
        }
        PlatformLocaleList wrapper = locales.wrapper;
        String str = null;
        // Only the first, most preferred locale is examined; an unsupported first entry such as
        // "de" falls back to the system language rather than to the second entry.
        if (!wrapper.localeList.isEmpty()) {
            Locale locale = wrapper.localeList.get(0);
            if (locale != null) {
                str = locale.toLanguageTag();
            }
        }
        return resolveLocale(str == null ? getSystemLocale() : str);
    }

    /**
     * Uses the JVM default Locale and returns "en" when that language is unsupported; for example,
     * a default of "ja-JP" gives "en".
     */
    public static String getSystemLocale() {
        String normalizeTag = normalizeTag(Locale.getDefault().toLanguageTag());
        if (normalizeTag == null) {
            return "en";
        }
        return normalizeTag;
    }

    /**
     * Never returns null: when str is null, blank or unsupported, the system language is returned
     * instead.
     */
    public static String resolveLocale(String str) {
        String normalizeTag = normalizeTag(str);
        if (normalizeTag == null) {
            return getSystemLocale();
        }
        return normalizeTag;
    }
}
