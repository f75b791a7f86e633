/*
 * A fixed catalogue of apps, each with a package name, a display name, a category, a recommended
 * routing and an optional note key. The static initializer builds the list once and then indexes
 * it by package name into a map in list order. ProxyDefaultBypassPackages reads the list to
 * collect the BYPASS entries, so list order shapes its output too.
 */
package com.cyrelix.vpn.domain.model;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class KnownApps {
    public static final KnownApps INSTANCE = new KnownApps();
    /**
     * Fixed order: the groups follow category, and inside each group PROXY entries come before
     * BYPASS ones.
     */
    private static final List<KnownApp> all;
    /**
     * Keyed by package name; built from all, so each lookup returns the same object held in the
     * list.
     */
    private static final Map<String, KnownApp> byPackage;

    private KnownApps() {
    }

    static {
        // Streaming group: every PROXY entry here shares one note key, and the BYPASS entries
        // carry other note keys.
        KnownApp appsListOf = new KnownApp("com.netflix.mediaclient", "Netflix", AppCategory.STREAMING, AppRouting.PROXY, "note_geo_restricted");
        KnownApp proxyToYoutube = new KnownApp("com.google.android.youtube", "YouTube", AppCategory.STREAMING, AppRouting.PROXY, "note_geo_restricted");
        KnownApp spotify = new KnownApp("com.spotify.music", "Spotify", AppCategory.STREAMING, AppRouting.PROXY, "note_geo_restricted");
        KnownApp primeVideo = new KnownApp("com.amazon.avod.thirdpartyclient", "Prime Video", AppCategory.STREAMING, AppRouting.PROXY, "note_geo_restricted");
        KnownApp twitch = new KnownApp("tv.twitch.android.app", "Twitch", AppCategory.STREAMING, AppRouting.PROXY, "note_geo_restricted");
        KnownApp disney = new KnownApp("com.disney.disneyplus", "Disney+", AppCategory.STREAMING, AppRouting.PROXY, "note_geo_restricted");
        KnownApp appleMusic = new KnownApp("com.apple.android.music", "Apple Music", AppCategory.STREAMING, AppRouting.BYPASS, "note_works_without_vpn");
        KnownApp kinopoisk = new KnownApp("ru.kinopoisk", "Кинопоиск", AppCategory.STREAMING, AppRouting.BYPASS, "note_ru_service");
        KnownApp okMusic = new KnownApp("ru.ok.android", "Одноклассники", AppCategory.STREAMING, AppRouting.BYPASS, "note_ru_service");
        // Social group; note keys vary per entry, so callers must not infer the note from the
        // category.
        KnownApp instagram = new KnownApp("com.instagram.android", "Instagram", AppCategory.SOCIAL, AppRouting.PROXY, "note_blocked_ru");
        KnownApp X = new KnownApp("com.twitter.android", "X (Twitter)", AppCategory.SOCIAL, AppRouting.PROXY, "note_blocked_ru");
        KnownApp metaFacebook = new KnownApp("com.facebook.katana", "Facebook", AppCategory.SOCIAL, AppRouting.PROXY, "note_blocked_ru");
        KnownApp fbLite = new KnownApp("com.facebook.lite", "Facebook Lite", AppCategory.SOCIAL, AppRouting.PROXY, "note_blocked_ru");
        KnownApp tiktok = new KnownApp("com.zhiliaoapp.musically", "TikTok", AppCategory.SOCIAL, AppRouting.PROXY, "note_blocked_regions");
        KnownApp reddit = new KnownApp("com.reddit.frontpage", "Reddit", AppCategory.SOCIAL, AppRouting.PROXY, "note_blocked_regions");
        KnownApp pinterest = new KnownApp("com.pinterest", "Pinterest", AppCategory.SOCIAL, AppRouting.BYPASS, "note_works_without_vpn");
        KnownApp linkedin = new KnownApp("com.linkedin.android", "LinkedIn", AppCategory.SOCIAL, AppRouting.BYPASS, "note_works_without_vpn");
        KnownApp vk = new KnownApp("com.vkontakte.android", "ВКонтакте", AppCategory.SOCIAL, AppRouting.BYPASS, "note_ru_service");
        // This entry and the next pass a null note, so code that reads notes must handle null.
        KnownApp telegram = new KnownApp("org.telegram.messenger", "Telegram", AppCategory.MESSAGING, AppRouting.PROXY, null);
        KnownApp whatsapp = new KnownApp("com.whatsapp", "WhatsApp", AppCategory.MESSAGING, AppRouting.PROXY, null);
        KnownApp signal = new KnownApp("org.thoughtcrime.securesms", "Signal", AppCategory.MESSAGING, AppRouting.PROXY, "note_blocked_regions");
        KnownApp discord = new KnownApp("com.discord", "Discord", AppCategory.MESSAGING, AppRouting.PROXY, "note_blocked_ru");
        KnownApp viber = new KnownApp("com.viber.voip", "Viber", AppCategory.MESSAGING, AppRouting.BYPASS, "note_works_without_vpn");
        KnownApp skype = new KnownApp("com.skype.raider", "Skype", AppCategory.MESSAGING, AppRouting.BYPASS, "note_works_without_vpn");
        // Both AI entries are PROXY and share one note key.
        KnownApp chatgpt = new KnownApp("com.openai.chatgpt", "ChatGPT", AppCategory.AI, AppRouting.PROXY, "note_blocked_regions");
        KnownApp gemini = new KnownApp("com.google.android.apps.bard", "Gemini", AppCategory.AI, AppRouting.PROXY, "note_blocked_regions");
        // Finance group: every entry is BYPASS with the same note key.
        KnownApp sber = new KnownApp("ru.sberbank.android.main", "СберБанк Онлайн", AppCategory.FINANCE, AppRouting.BYPASS, "note_banking_vpn_block");
        KnownApp vtb = new KnownApp("ru.vtb24.mobilebanking.android", "ВТБ Онлайн", AppCategory.FINANCE, AppRouting.BYPASS, "note_banking_vpn_block");
        KnownApp tinkoff = new KnownApp("ru.tinkoff.banking", "Т-Банк", AppCategory.FINANCE, AppRouting.BYPASS, "note_banking_vpn_block");
        KnownApp alfa = new KnownApp("ru.alfabank.mobile.android", "Альфа-Банк", AppCategory.FINANCE, AppRouting.BYPASS, "note_banking_vpn_block");
        KnownApp raif = new KnownApp("ru.raiffeisennews.android", "Райффайзен", AppCategory.FINANCE, AppRouting.BYPASS, "note_banking_vpn_block");
        KnownApp gazprom = new KnownApp("ru.gazprombank.android", "Газпромбанк", AppCategory.FINANCE, AppRouting.BYPASS, "note_banking_vpn_block");
        KnownApp paypal = new KnownApp("com.paypal.android.p2pmobile", "PayPal", AppCategory.FINANCE, AppRouting.BYPASS, "note_banking_vpn_block");
        KnownApp googleMaps = new KnownApp("com.google.android.apps.maps", "Google Maps", AppCategory.UTILITY, AppRouting.BYPASS, "note_works_without_vpn");
        // This package and the next also appear in CriticalSystemBypassPackages as separate
        // literals; changing one place does not update the other.
        KnownApp playStore = new KnownApp("com.android.vending", "Google Play Store", AppCategory.UTILITY, AppRouting.BYPASS, "note_works_without_vpn");
        KnownApp gms = new KnownApp("com.google.android.gms", "Google Play services", AppCategory.UTILITY, AppRouting.BYPASS, "note_works_without_vpn");
        KnownApp yandexMaps = new KnownApp("ru.yandex.yandexmaps", "Яндекс.Карты", AppCategory.UTILITY, AppRouting.BYPASS, "note_ru_service");
        KnownApp yandexGo = new KnownApp("ru.yandex.taxi", "Яндекс Go", AppCategory.UTILITY, AppRouting.BYPASS, "note_ru_service");
        KnownApp yandexMarket = new KnownApp("ru.yandex.market", "Яндекс.Маркет", AppCategory.UTILITY, AppRouting.BYPASS, "note_ru_service");
        // The last four entries are built inline; the array order here becomes the order of getAll
        // and of the map.
        List listOf = CollectionsKt.listOf(new KnownApp[]{appsListOf, proxyToYoutube, spotify, primeVideo, twitch, disney, appleMusic, kinopoisk, okMusic, instagram, X, metaFacebook, fbLite, tiktok, reddit, pinterest, linkedin, vk, telegram, whatsapp, signal, discord, viber, skype, chatgpt, gemini, sber, vtb, tinkoff, alfa, raif, gazprom, paypal, googleMaps, playStore, gms, yandexMaps, yandexGo, yandexMarket, new KnownApp("com.google.android.gm", "Gmail", AppCategory.UTILITY, AppRouting.BYPASS, "note_works_without_vpn"), new KnownApp("com.google.android.apps.photos", "Google Photos", AppCategory.UTILITY, AppRouting.BYPASS, "note_works_without_vpn"), new KnownApp("com.google.android.apps.docs", "Google Docs", AppCategory.UTILITY, AppRouting.BYPASS, "note_works_without_vpn"), new KnownApp("com.google.android.keep", "Google Keep", AppCategory.UTILITY, AppRouting.BYPASS, "note_works_without_vpn")});
        all = listOf;
        // Index the list by package name, keeping list order; capacity at least 16.
        int iCoerceAtLeast = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(listOf, 10));
        if (iCoerceAtLeast < 16) {
            iCoerceAtLeast = 16;
        }
        Map linkedHashMap = new LinkedHashMap(iCoerceAtLeast);
        Iterator it = listOf.iterator();
        // A repeated package name would leave the map holding the later entry at the earlier key's
        // position, while the list keeps both.
        while (it.hasNext()) {
            Object element$iv$iv = it.next();
            KnownApp field = (KnownApp) element$iv$iv;
            linkedHashMap.put(field.getPackageName(), element$iv$iv);
        }
        byPackage = linkedHashMap;
    }

    /**
     * Returns the shared list built at class load, not a copy.
     */
    public final List<KnownApp> getAll() {
        return all;
    }

    /**
     * Returns the shared index; a package missing from the catalogue yields null from get.
     */
    public final Map<String, KnownApp> getByPackage() {
        return byPackage;
    }
}
