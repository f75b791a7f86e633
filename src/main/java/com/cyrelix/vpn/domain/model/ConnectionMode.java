/*
 * Two connection modes, each tied to a lowercase string stored in settings. fromStorageValue turns
 * a stored string back into a mode, and any unknown or missing value becomes Vpn.
 */
package com.cyrelix.vpn.domain.model;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

public enum ConnectionMode {
    Vpn("vpn"),
    Proxy("proxy");

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The exact string persisted for this mode; changing it stops values saved earlier from
     * matching on read.
     */
    private final String storageValue;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Linear, case-sensitive scan of the entries; no match, including a null value, gives Vpn,
         * hard-coded here rather than held in a constant. Example: "proxy" gives Proxy, "Proxy"
         * gives Vpn.
         */
        public final ConnectionMode fromStorageValue(String value) {
            Object value2;
            Iterator it = getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((ConnectionMode) next).getStorageValue(), value)) {
                        value2 = next;
                        break;
                    }
                } else {
                    value2 = null;
                    break;
                }
            }
            ConnectionMode connectionMode = (ConnectionMode) value2;
            return connectionMode == null ? ConnectionMode.Vpn : connectionMode;
        }
    }

    public static ConnectionMode fromStorageValue(String value) {
        return Companion.fromStorageValue(value);
    }

    ConnectionMode(String storageValue) {
        this.storageValue = storageValue;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getStorageValue() {
        return this.storageValue;
    }
}
