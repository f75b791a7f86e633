/*
 * Implements e0_2 by building an Adapter from the given list and forwarding each h call to its
 * withDigitOffsets method.
 */
package app.ui.subscription;

import app.bridge.Adapter;

import java.util.List;

import w2.c0_2;
import w2.e0_2;

public final class DelegatingInterceptor implements e0_2 {
    public final Adapter delegate;

    public DelegatingInterceptor(List callback) {
        this.delegate = new Adapter(callback);
    }

    @Override
    public final c0_2 h(r2.g_2 text) {
        return this.delegate.withDigitOffsets(text);
    }
}
