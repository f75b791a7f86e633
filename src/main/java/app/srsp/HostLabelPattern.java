package app.srsp;

import kotlin.text.Regex;

/** Matches labels of 1 to 32 letters, digits or hyphens. */
public abstract class HostLabelPattern {
    /**
     * Anchored, so the empty string, 33 or more characters, dots and underscores all fail.
     */
    public static final Regex labelPattern = new Regex("^[A-Za-z0-9-]{1,32}$");
}
