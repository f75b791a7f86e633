package app.srsp;

import text.CompiledPattern;

/** Matches labels of 1 to 32 letters, digits or hyphens. */
public abstract class HostLabelPattern {
    /**
     * Anchored, so the empty string, 33 or more characters, dots and underscores all fail.
     */
    public static final CompiledPattern labelPattern = new CompiledPattern("^[A-Za-z0-9-]{1,32}$");
}
