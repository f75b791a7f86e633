/*
 * Shared matchers for probe output: a host-and-optional-port pattern, an anchored transport-mode
 * token pattern, and failure keywords.
 */
package app.srsp;

import app.fetch2.ComposeUtils;

import java.util.List;

import text.CompiledPattern;

/** Failure keywords and token patterns. */
public abstract class ProbeMatchers {
    /**
     * Needs at least two labels joined by dots or colons, with optional brackets and port, e.g.
     * example.com:443 or [fe80::1]:8080.
     */
    public static final CompiledPattern hostPortPattern =
        new CompiledPattern("\\[?[A-Za-z0-9-]+(?:[.:]+[A-Za-z0-9-]+)+\\]?(?::\\d+)?");

    /**
     * Anchored, so the whole token must be tunnel(word), HTTP, CONNECT, or TLS followed by
     * non-spaces.
     */
    public static final CompiledPattern transportModePattern =
        new CompiledPattern("^(?:tunnel\\(\\w+\\)|HTTP|CONNECT|TLS\\S*)$");

    /** Failure keywords. */
    public static final List<String> failureKeywords = ComposeUtils.listOf(new String[]{
        "conn ended", "failed", "timed out", "timeout", "refused",
        "closed", "error", "unreachable", "reset"
    });
}
