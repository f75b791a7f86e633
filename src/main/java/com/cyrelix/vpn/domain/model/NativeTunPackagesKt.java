/*
 * Computes a package list for the native tunnel path by dropping the app's own package from a
 * requested collection.
 */
package com.cyrelix.vpn.domain.model;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NativeTunPackagesKt {
    // Returns the requested packages without the app's own package.
    public static final List<String> nativeTunDisallowedPackages(String ownPackageName, Collection<String> requestedAllowed) {
        Iterable $this$filterTo$iv$iv = requestedAllowed;
        Collection destination$iv$iv = new ArrayList();
        Iterator it = $this$filterTo$iv$iv.iterator();
        while (it.hasNext()) {
            Object element$iv$iv = it.next();
            String it2 = (String) element$iv$iv;
            // Every occurrence of the own package is dropped, while order and any other duplicates
            // are kept. Example: ["a", own, "b", own] gives ["a", "b"]; empty input gives an empty
            // list.
            boolean needSelect = !Intrinsics.areEqual(it2, ownPackageName);
            if (needSelect) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        // Copies into a new list, so later changes to the working list or the input do not reach
        // the caller.
        return CollectionsKt.toList((List) destination$iv$iv);
    }
}
