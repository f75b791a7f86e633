/*
 * Keeps a server-anchored clock. Each parsed Date header records the server time together with the
 * elapsed-realtime reading at that moment, and later reads add the time elapsed since then. Until
 * the first successful parse, reads fall back to the system clock. Both clocks are injectable
 * functions, and the read and update methods are synchronized so that the two stored values are
 * read and written as a pair.
 */
package com.cyrelix.vpn.data.api;

import android.os.SystemClock;

import com.cyrelix.vpn.application.port.IServerTimeProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Derives current time from the server's HTTP Date header and the device's elapsed-realtime clock,
 * falling back to the system clock until a header has been parsed.
 */
public final class ServerTimeProvider implements IServerTimeProvider {
    public static final int $stable = 8;
    private final Function0<Long> elapsedRealtimeProvider;
    private final Function0<Long> systemTimeProvider;

    private volatile long serverTimeAtSyncMs;
    private volatile long syncedAtElapsedRealtimeMs;

    private static final Companion Companion = new Companion(null);
    @Deprecated
    public static final String RFC_1123_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";

    public ServerTimeProvider() {
        this(null, null, 3, null);
    }

    public ServerTimeProvider(Function0<Long> elapsedRealtimeProvider, Function0<Long> systemTimeProvider) {
        this.elapsedRealtimeProvider = elapsedRealtimeProvider;
        this.systemTimeProvider = systemTimeProvider;
        // Long.MIN_VALUE marks that no sync has happened yet; nowTimeMillis checks for it to
        // decide whether to use the system clock.
        this.syncedAtElapsedRealtimeMs = Long.MIN_VALUE;
    }

    /**
     * Bit 1 of the mask picks the default elapsed-realtime source and bit 2 the default system
     * clock; the no-argument constructor passes 3, which selects both.
     */
    public ServerTimeProvider(Function0<Long> supplier, Function0<Long> supplier2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(
            (i & 1) != 0 ? ServerTimeProvider::elapsedRealtime : supplier,
            (i & 2) != 0 ? ServerTimeProvider::currentTimeMillis : supplier2);
    }

    private static final long _init_$lambda$0() {
        return SystemClock.elapsedRealtime();
    }

    private static final long _init_$lambda$1() {
        return System.currentTimeMillis();
    }

    /** Default source for the system wall clock. */
    public static long currentTimeMillis() {
        return _init_$lambda$1();
    }

    /** Default source for the elapsed-realtime clock. */
    public static long elapsedRealtime() {
        return _init_$lambda$0();
    }

    @Override
    public long nowEpochSeconds() {
        // Integer division truncates, so 1,002,500 ms gives 1002 seconds.
        return nowTimeMillis() / 1000L;
    }

    @Override
    public Date nowDate() {
        return new Date(nowTimeMillis());
    }

    @Override
    public synchronized long nowTimeMillis() {
        long syncedAt = syncedAtElapsedRealtimeMs;
        if (syncedAt == Long.MIN_VALUE) {
            return ((Number) systemTimeProvider.invoke()).longValue();
        }
        // For example, a header parsed as 1,000,000 ms at elapsed 5,000, followed by an elapsed
        // reading of 7,500 now, gives 1,002,500. A negative difference is clamped to zero, so the
        // result never falls below the synced server time.
        long elapsed = ((Number) elapsedRealtimeProvider.invoke()).longValue() - syncedAt;
        if (elapsed < 0L) {
            elapsed = 0;
        }
        return serverTimeAtSyncMs + elapsed;
    }

    @Override
    public synchronized void updateFromServerDateHeader(String dateHeader) {
        // Unparseable input leaves the previous sync in place rather than resetting to the system
        // clock.
        Long parsed = parseDateHeader(dateHeader);
        if (parsed != null) {
            serverTimeAtSyncMs = parsed.longValue();
            syncedAtElapsedRealtimeMs = ((Number) elapsedRealtimeProvider.invoke()).longValue();
        }
    }

    private final Long parseDateHeader(String dateHeader) {
        if (dateHeader != null) {
            String header = dateHeader;
            if (!header.isBlank()) {
                try {
                    // Locale.US keeps the English day and month names that the pattern expects
                    // whatever the device locale, and strict parsing rejects out-of-range fields.
                    SimpleDateFormat format = new SimpleDateFormat(RFC_1123_PATTERN, Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("GMT"));
                    format.setLenient(false);
                    Date parsed = format.parse(dateHeader);
                    return parsed != null ? Long.valueOf(parsed.getTime()) : null;
                } catch (Throwable th) {
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
