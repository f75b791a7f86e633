/*
 * Holds the send and receive times, TLS flag and headers of a cached HTTP response, built either
 * from a live HttpResponse or by reading back the text that writeTo emits. That text is four
 * newline-terminated decimal lines (sent millis, received millis, TLS flag, header count) followed
 * by one "name: value" line per header, so the reading constructor must consume lines in exactly
 * that order. A cache policy and a content type are derived from the headers through
 * LazyCacheValue suppliers passed to NetworkUtils.lazy.
 */
package app.net.cache;

import android.graphics.Bitmap;

import app.billing2.Headers;
import app.image.ImageUtils;

import common.Logger;

import http.HeaderMap;
import http.HttpResponse;

import stream.BufferedSink;
import stream.BufferedSource;

import text.StringsKt;

import util.NetworkUtils;

public final class CacheResponseMetadata {
    public final long sentRequestMillis;
    public final long receivedResponseMillis;
    public final HeaderMap responseHeaders;
    public final boolean isTls;
    public final Object varyHeaders;
    public final Object contentType;

    public CacheResponseMetadata(BufferedSource source) {
        this.varyHeaders = NetworkUtils.lazy(new LazyCacheValue(this, 0));
        this.contentType = NetworkUtils.lazy(new LazyCacheValue(this, 1));
        this.sentRequestMillis = Long.parseLong(source.readUtf8LineStrict(Long.MAX_VALUE));
        this.receivedResponseMillis = Long.parseLong(source.readUtf8LineStrict(Long.MAX_VALUE));
        // Any positive value counts as TLS, although writeTo only writes 1 or 0.
        this.isTls = Integer.parseInt(source.readUtf8LineStrict(Long.MAX_VALUE)) > 0;
        // The header count tells the loop exactly how many header lines follow.
        int parseInt = Integer.parseInt(source.readUtf8LineStrict(Long.MAX_VALUE));
        Headers headers = new Headers(1);
        for (int i = 0; i < parseInt; i++) {
            String line = source.readUtf8LineStrict(Long.MAX_VALUE);
            Bitmap.Config[] configs = ImageUtils.SUPPORTED_CONFIGS;
            int colon = StringsKt.indexOf(line, ':', 0, 6);
            // A header line with no colon aborts parsing of the whole entry.
            if (colon == -1) {
                Logger.fail("Unexpected header: ".concat(line));
                throw null;
            }
            // Only the name is trimmed; the value passed to add is the raw text after the first
            // colon, so "Age: 5" gives name "Age" and value " 5".
            String name = StringsKt.trim(line.substring(0, colon)).toString();
            colon++;
            headers.add(name, line.substring(colon));
        }
        this.responseHeaders = headers.build();
    }

    public CacheResponseMetadata(HttpResponse httpResponse) {
        this.varyHeaders = NetworkUtils.lazy(new LazyCacheValue(this, 0));
        this.contentType = NetworkUtils.lazy(new LazyCacheValue(this, 1));
        this.sentRequestMillis = httpResponse.sentRequestMillis;
        this.receivedResponseMillis = httpResponse.receivedResponseMillis;
        // Only the presence of TLS info is kept, not its details.
        this.isTls = httpResponse.tlsInfo != null;
        this.responseHeaders = httpResponse.headers;
    }

    public final void writeTo(BufferedSink sink) {
        sink.writeDecimalLong(this.sentRequestMillis);
        sink.writeByte(10);
        sink.writeDecimalLong(this.receivedResponseMillis);
        sink.writeByte(10);
        sink.writeDecimalLong(this.isTls ? 1L : 0L);
        sink.writeByte(10);
        HeaderMap headers = this.responseHeaders;
        // The count is written before the header lines so the reading constructor knows how many
        // lines to read.
        sink.writeDecimalLong(headers.size());
        sink.writeByte(10);
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            sink.writeUtf8(headers.name(i));
            sink.writeUtf8(": ");
            sink.writeUtf8(headers.value(i));
            sink.writeByte(10);
        }
    }
}
