/*
 * Fixed set of five known client profile names, for membership checks.
 */
package app.srsp;

import collections.ArraySets;

import java.util.Set;

/** Known client profile names. */
public abstract class ProfileNames {

    public static final Set<String> knownProfiles = ArraySets.of(new String[]{
        "chrome_120",
        "chrome_150",
        "firefox_121",
        "safari_17",
        "chrome_132_pq",
    });
}
