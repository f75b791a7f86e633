/*
 * Names the package IDs of several client apps as constants and gathers all nine into one fixed
 * list, which ProxyPinnedMessengerPackages places at the front of its own list.
 */
package com.cyrelix.vpn.domain.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TelegramClientPackages {
    public static final TelegramClientPackages INSTANCE = new TelegramClientPackages();
    public static final String NAGRAM = "xyz.nextalone.nagram";
    public static final String NEKOGRAM = "tw.nekomimi.nekogram";
    public static final String NEKOX = "nekox.messenger";
    public static final String NICEGRAM = "app.nicegram";
    public static final String OFFICIAL_STANDALONE = "org.telegram.messenger.web";
    public static final String PLAY_BETA = "org.telegram.messenger.beta";
    public static final String PLAY_STABLE = "org.telegram.messenger";
    public static final String PLUS_MESSENGER = "org.telegram.plus";
    public static final String TELEGRAM_X = "org.thunderdog.challegram";
    /**
     * Order is stable, beta, standalone, then the other six clients; it is built from literals
     * that repeat the constants, so a constant edited alone leaves this list and
     * ProxyPinnedMessengerPackages unchanged.
     */
    private static final List<String> DEFAULT_VPN_DISALLOW_LIST = CollectionsKt.listOf(new String[]{"org.telegram.messenger", "org.telegram.messenger.beta", "org.telegram.messenger.web", "org.thunderdog.challegram", "org.telegram.plus", "tw.nekomimi.nekogram", "nekox.messenger", "xyz.nextalone.nagram", "app.nicegram"});

    private TelegramClientPackages() {
    }

    /**
     * Returns the shared list built at class load; callers get the same instance each time.
     */
    public final List<String> getDEFAULT_VPN_DISALLOW_LIST() {
        return DEFAULT_VPN_DISALLOW_LIST;
    }
}
