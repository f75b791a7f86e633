/*
 * OkHttp interceptor that passes each response's Date header to the server time provider after the
 * request completes, so the clock is synced on every call. Responses without the header are
 * returned untouched, and the response itself is never altered.
 */
package com.cyrelix.vpn.data.api;

import com.cyrelix.vpn.application.port.IServerTimeProvider;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Updates [serverTimeProvider] from the HTTP `Date` header of every response. */
public final class ServerTimeInterceptor implements Interceptor {
    public static final int $stable = 8;
    private final IServerTimeProvider serverTimeProvider;

    public ServerTimeInterceptor(IServerTimeProvider serverTimeProvider) {
        this.serverTimeProvider = serverTimeProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Response response = chain.proceed(chain.request());
        String date = response.header("Date");
        if (date != null) serverTimeProvider.updateFromServerDateHeader(date);
        return response;
    }
}
