/*
 * Pairs an HttpRequest with the cached response metadata recorded for it; both are fixed at
 * construction.
 */
package app.net.cache;

import http.HttpRequest;

public final class CacheEntryPair {
    public final HttpRequest source;
    public final CacheResponseMetadata metadata;

    public CacheEntryPair(HttpRequest httpRequest, CacheResponseMetadata cacheResponseMetadata) {
        this.source = httpRequest;
        this.metadata = cacheResponseMetadata;
    }
}
