/*
 * Two routing choices; KnownApps gives each app one as its recommended routing, and
 * ProxyDefaultBypassPackages gathers the BYPASS ones.
 */
package com.cyrelix.vpn.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AppRouting {
    PROXY,
    BYPASS;

    private static final EnumEntries ENTRIES;

    static {
        AppRouting[] enumEntriesValues = values();
        ENTRIES = EnumEntriesKt.enumEntries(enumEntriesValues);
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
