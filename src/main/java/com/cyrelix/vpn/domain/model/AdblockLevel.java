/*
 * Four ad-blocking levels, each tied to a lowercase string key for storage. The companion turns a
 * stored key, or an older on/off flag, back into a level, and the static methods only forward to
 * it.
 */
package com.cyrelix.vpn.domain.model;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

public enum AdblockLevel {
    Hard("hard"),
    Medium("medium"),
    Low("low"),
    Off("off");

    public static final Companion Companion = new Companion(null);
    /**
     * Fallback for fromKey, so any stored key that matches no level reads back as Medium.
     */
    public static final AdblockLevel DEFAULT = Medium;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String serializedKey;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final AdblockLevel getDEFAULT() {
            return AdblockLevel.DEFAULT;
        }

        /**
         * Scans the entries in declaration order with case-sensitive equality on the key; when
         * nothing matches, including a null key, it returns DEFAULT. Example: "low" gives Low,
         * while "LOW" gives Medium.
         */
        public final AdblockLevel fromKey(String key) {
            Object value;
            Iterator it = getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((AdblockLevel) next).getSerializedKey(), key)) {
                        value = next;
                        break;
                    }
                } else {
                    value = null;
                    break;
                }
            }
            AdblockLevel adblockLevel = (AdblockLevel) value;
            return adblockLevel == null ? getDEFAULT() : adblockLevel;
        }

        /**
         * Converts an older boolean setting: true becomes Medium and false becomes Off, so Hard
         * and Low never come from this path.
         */
        public final AdblockLevel fromLegacyBoolean(boolean enabled) {
            return enabled ? AdblockLevel.Medium : AdblockLevel.Off;
        }
    }

    public static AdblockLevel fromKey(String key) {
        return Companion.fromKey(key);
    }

    public static AdblockLevel fromLegacyBoolean(boolean enabled) {
        return Companion.fromLegacyBoolean(enabled);
    }

    AdblockLevel(String serializedKey) {
        this.serializedKey = serializedKey;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getSerializedKey() {
        return this.serializedKey;
    }
}
