package com.cyrelix.vpn.data.api;

import jb.g0_2;
import jb.t_2;
import jb.u_2;

import ob.f_2;

import time.TimeSource;

/** Updates [serverTimeProvider] from the HTTP `Date` header of every response. */
public final class ServerTimeInterceptor implements u_2 {
    public static final int $stable = 8;
    private final TimeSource serverTimeProvider;

    public ServerTimeInterceptor(TimeSource serverTimeProvider) {
        this.serverTimeProvider = serverTimeProvider;
    }

    @Override
    public g0_2 intercept(t_2 chain) {
        f_2 realChain = (f_2) chain;
        // The request runs first, and the clock is updated only from the response it yields.
        g0_2 response = realChain.b(realChain.e);
        // The response is returned unchanged; only its Date header is read.
        serverTimeProvider.updateFromServerDateHeader(g0_2.b("Date", response));
        return response;
    }
}
