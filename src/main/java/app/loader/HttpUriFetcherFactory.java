/*
 * create casts data to android.net.Uri without a check, so any other type throws
 * ClassCastException. It returns a CandidateResult only when pa.k.a matches the scheme against
 * "http" or "https", and null for any other scheme. The result carries the URI string, the options
 * and this factory's fetch, fallbackDispatcher and useCache values.
 */
package app.loader;

import android.net.Uri;

public final class HttpUriFetcherFactory implements FetchPlansContinuation {

    public final ba.j_2 fetch;
    public final ba.j_2 fallbackDispatcher;
    public final boolean useCache;

    public HttpUriFetcherFactory(ba.j_2 fetcher, ba.j_2 fallbackDispatcher, boolean useCache) {
        this.fetch = fetcher;
        this.fallbackDispatcher = fallbackDispatcher;
        this.useCache = useCache;
    }

    @Override
    public final RestorePurchasesContinuation create(Object data, request.FetchOptions options) {
        Uri uri = (Uri) data;
        String scheme = uri.getScheme();
        if (pa.k.a(scheme, "http") || pa.k.a(scheme, "https")) {
            return new CandidateResult(uri.toString(), options, this.fetch, this.fallbackDispatcher, this.useCache);
        }
        return null;
    }
}
