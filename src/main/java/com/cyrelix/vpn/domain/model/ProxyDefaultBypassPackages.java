/*
 * Builds the default set of packages that skip the proxy: a hand-written list of regional and
 * local apps, followed by every KnownApps entry recommended for BYPASS. Both the list and a set
 * form are exposed; DEFAULT_LIST is also public as a field.
 */
package com.cyrelix.vpn.domain.model;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ProxyDefaultBypassPackages {
    public static final ProxyDefaultBypassPackages INSTANCE = new ProxyDefaultBypassPackages();
    /**
     * Hand-kept list; several of its packages also appear in KnownApps as BYPASS entries.
     */
    private static final List<String> RU_AND_LOCAL_APPS = CollectionsKt.listOf(new String[]{"com.vkontakte.android", "ru.ok.android", "ru.oneme.app", "ru.mail.mailapp", "ru.mail.cloud", "ru.mail.news", "ru.mail.my", "ru.yandex.searchplugin", "ru.yandex.browser", "ru.yandex.yandexmaps", "ru.yandex.mobile.navigator", "ru.yandex.taxi", "ru.yandex.market", "ru.yandex.mail", "ru.yandex.disk", "ru.yandex.music", "ru.yandex.metro", "ru.yandex.weatherplugin", "ru.kinopoisk", "ru.sberbank.android", "ru.sberbank.android.main", "ru.vtb24.mobilebanking.android", "ru.tinkoff.banking", "ru.alfabank.mobile.android", "ru.gazprombank.android", "ru.raiffeisennews.android", "ru.rosbank.android", "ru.pochtabank.mobile", "ru.mts.money", "ru.mirpay", "ru.ozon.app.android", "ru.wildberries", "com.wildberries.ru", "com.avito.android", "ru.auto.ara", "ru.dodopizza.app", "ru.deliveryclub", "com.gettaxi.android", "ru.citilink", "ru.gosuslugi", "ru.mos.app", "ru.mosgorpass", "ru.mosmetro.mobile", "ru.mts.mymts", "com.my.mts", "ru.megafon.mlk", "ru.beeline.services", "com.tele2.mytele2"});
    public static final List<String> DEFAULT_LIST;
    private static final Set<String> DEFAULT_SET;

    private ProxyDefaultBypassPackages() {
    }

    static {
        // Local apps plus every known app recommended for bypass.
        List $this$mapTo$iv$iv;
        // Reading KnownApps here makes its static initializer run first, so its list is complete
        // before filtering.
        KnownApps knownApps = KnownApps.INSTANCE;
        List $this$filterTo$iv$iv = knownApps.getAll();
        Collection destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filterTo$iv$iv) {
            KnownApp it = (KnownApp) element$iv$iv;
            // Keeps only BYPASS entries, in KnownApps order; PROXY entries never reach the default
            // list.
            if (it.getRecommendedRouting() == AppRouting.BYPASS) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        Iterable $this$mapTo$iv$iv2 = (List) destination$iv$iv;
        Collection destination$iv$iv2 = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$mapTo$iv$iv2, 10));
        Iterator iterator$iv$iv = $this$mapTo$iv$iv2.iterator();
        while (iterator$iv$iv.hasNext()) {
            Object item$iv$iv = iterator$iv$iv.next();
            // Maps each kept entry to its package name, preserving order.
            destination$iv$iv2.add(((KnownApp) item$iv$iv).getPackageName());
        }
        $this$mapTo$iv$iv = (List) destination$iv$iv2;
        // plus concatenates without removing repeats, so a package found both in RU_AND_LOCAL_APPS
        // and among BYPASS entries, such as ru.kinopoisk, appears twice in DEFAULT_LIST.
        DEFAULT_LIST = CollectionsKt.toList(CollectionsKt.plus(RU_AND_LOCAL_APPS, $this$mapTo$iv$iv));
        // Collapses those repeats: ru.kinopoisk appears once here, at the position of its first
        // occurrence.
        DEFAULT_SET = CollectionsKt.toSet(DEFAULT_LIST);
    }

    public final List<String> getRU_AND_LOCAL_APPS() {
        return RU_AND_LOCAL_APPS;
    }

    public final List<String> getDEFAULT_LIST() {
        return DEFAULT_LIST;
    }

    public final Set<String> getDEFAULT_SET() {
        return DEFAULT_SET;
    }
}
