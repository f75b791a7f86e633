/*
 * Builds the default list of messenger packages: all TelegramClientPackages entries followed by
 * five more packages, exposed both as an ordered list and as a set.
 */
package com.cyrelix.vpn.domain.model;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ProxyPinnedMessengerPackages {
    public static final String DISCORD = "com.discord";
    public static final ProxyPinnedMessengerPackages INSTANCE = new ProxyPinnedMessengerPackages();
    public static final String SIGNAL = "org.thoughtcrime.securesms";
    public static final String WECHAT = "com.tencent.mm";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String WHATSAPP_BUSINESS = "com.whatsapp.w4b";
    /**
     * Nine client packages plus the five literals give 14 entries with no repeats, so the set
     * below also holds 14; the literals repeat the constants above instead of referring to them.
     */
    public static final List<String> DEFAULT_LIST = CollectionsKt.toList(CollectionsKt.plus(TelegramClientPackages.INSTANCE.getDEFAULT_VPN_DISALLOW_LIST(), CollectionsKt.listOf(new String[]{"com.whatsapp", "com.whatsapp.w4b", "org.thoughtcrime.securesms", "com.tencent.mm", "com.discord"})));
    /**
     * Declared after DEFAULT_LIST so that list is already built when the set is made.
     */
    private static final Set<String> DEFAULT_SET = CollectionsKt.toSet(DEFAULT_LIST);

    private ProxyPinnedMessengerPackages() {
    }

    public final List<String> getDEFAULT_LIST() {
        return DEFAULT_LIST;
    }

    public final Set<String> getDEFAULT_SET() {
        return DEFAULT_SET;
    }
}
