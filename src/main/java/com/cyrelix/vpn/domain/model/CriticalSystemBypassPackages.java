/*
 * Holds a fixed set of four package names as constants, as an ordered list and as a set built from
 * that list.
 */
package com.cyrelix.vpn.domain.model;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class CriticalSystemBypassPackages {
    public static final CriticalSystemBypassPackages INSTANCE = new CriticalSystemBypassPackages();
    public static final String GOOGLE_PLAY_SERVICES = "com.google.android.gms";
    public static final String GOOGLE_PLAY_STORE = "com.android.vending";
    public static final String GOOGLE_SERVICES_FRAMEWORK = "com.google.android.gsf";
    public static final String GOOGLE_SERVICES_FRAMEWORK_LOGIN = "com.google.android.gsf.login";
    /**
     * Literals repeat the constants' values rather than referring to them, so editing a constant
     * leaves this list unchanged; the order also differs from the constants' declaration order.
     */
    private static final List<String> DEFAULT_LIST = CollectionsKt.listOf(new String[]{"com.android.vending", "com.google.android.gms", "com.google.android.gsf", "com.google.android.gsf.login"});
    /**
     * Same four names for membership checks; built after DEFAULT_LIST, which must already be set.
     */
    private static final Set<String> DEFAULT_SET = CollectionsKt.toSet(DEFAULT_LIST);

    private CriticalSystemBypassPackages() {
    }

    public final List<String> getDEFAULT_LIST() {
        return DEFAULT_LIST;
    }

    public final Set<String> getDEFAULT_SET() {
        return DEFAULT_SET;
    }
}
