/*
 * Six app categories, each holding a fixed string key that callers read through getDisplayKey.
 */
package com.cyrelix.vpn.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AppCategory {
    STREAMING("category_streaming"),
    SOCIAL("category_social"),
    MESSAGING("category_messaging"),
    FINANCE("category_finance"),
    AI("category_ai"),
    UTILITY("category_utility");

    /**
     * Built once from values(), so it lists the categories in declaration order.
     */
    private static final EnumEntries ENTRIES;
    private final String displayKey;

    static {
        AppCategory[] enumEntriesValues = values();
        ENTRIES = EnumEntriesKt.enumEntries(enumEntriesValues);
    }

    /**
     * No lookup from key back to constant exists here; keys must stay distinct if one is added.
     */
    AppCategory(String displayKey) {
        this.displayKey = displayKey;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getDisplayKey() {
        return this.displayKey;
    }
}
