/*
 * Supplier that derives one value from an entry's response headers, chosen by kind: kind 0 parses
 * the cache policy with ComposeUtils.parseCachePolicy, and any other kind parses the Content-Type
 * header into a MediaType.
 */
package app.net.cache;

import java.util.regex.Pattern;

import app.fetch2.ComposeUtils;
import app.functional.Supplier;

import http.CachePolicy;
import http.MediaType;

import util.NetworkUtils;

public final class LazyCacheValue implements Supplier {
    public final int kind;
    public final CacheResponseMetadata entry;

    public LazyCacheValue(CacheResponseMetadata cacheResponseMetadata, int kind) {
        this.kind = kind;
        this.entry = cacheResponseMetadata;
    }

    @Override // app.functional.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                CachePolicy cachePolicy = CachePolicy.DEFAULT;
                return ComposeUtils.parseCachePolicy(this.entry.responseHeaders);
            default:
                // A missing header yields null, and a malformed one also yields null because the
                // IllegalArgumentException from parsing is caught.
                String headerValue = this.entry.responseHeaders.get("Content-Type");
                MediaType mediaType = null;
                if (headerValue != null) {
                    Pattern pattern = MediaType.TYPE_PATTERN;
                    try {
                        mediaType = NetworkUtils.parseMediaType(headerValue);
                    } catch (IllegalArgumentException ignored) {
                        return null;
                    }
                }
                return mediaType;
        }
    }
}
