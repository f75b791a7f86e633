/*
 * Adapts a RefreshTokenInterceptor to a no-argument supplier. Kind 0 runs the interceptor's first
 * init lambda, and every other kind, not just 1, falls to the default branch and runs the second.
 */
package com.cyrelix.vpn.data.api;

import app.functional.a_2;

public final class RefreshTokenSupplier implements a_2 {
    public final int kind;

    public final RefreshTokenInterceptor interceptor;

    public RefreshTokenSupplier(final RefreshTokenInterceptor interceptor, final int kind) {
        this.kind = kind;
        this.interceptor = interceptor;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            default: {
                return RefreshTokenInterceptor._init_$lambda$1(this.interceptor);
            }
            case 0: {
                return RefreshTokenInterceptor._init_$lambda$0(this.interceptor);
            }
        }
    }
}
