/*
 * Keeps a bounded in-memory record of connection attempts and of per-connect launch spans, and
 * serializes them for export. startConnect registers a connect and returns a registration number;
 * addSpan and finishSpan then record timed stages against it, and mergeSnapshot folds in attempts
 * from a snapshot string. The recording, merge and export calls take a generation value and ignore
 * the call when it differs from the current one, so reset, which bumps the generation and clears
 * everything, detaches callers holding an older value. Mutating calls refresh sizes first and run
 * eviction afterwards, which keeps at most 64 connects and 64 attempts within byte budgets and
 * counts what was dropped.
 */
package app.srsp;

import app.auth.DefaultProvider;
import app.json.JsonParsing;
import app.util.Logger;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import t9.e_2;
import t9.f_2;
import t9.h_2;
import t9.i_2;
import t9.j_2;

public final class ConnectionStore {
    /**
     * Time source; its get() result is read as a long for connect start times, span start and
     * elapsed times, and attempt entry times.
     */
    public final DefaultProvider clock;

    /**
     * Attempts keyed by a string built from their attempt_id, connect_attempt_id and daemon_launch
     * values; insertion order decides which entry eviction reaches first.
     */
    public final LinkedHashMap attempts;
    /**
     * Running total of serialized attempt sizes; merge and eviction adjust it incrementally, and
     * recomputeSizes rebuilds it from the entries.
     */
    public int attemptBytes;
    /**
     * Set by startConnect and cleared by reset; span recording, merging, export and connect
     * snapshots all refuse to run while it is false.
     */
    public boolean active;
    /**
     * Bumped by reset; callers pass the value they hold, and a mismatch turns the call into a
     * no-op.
     */
    public long generation;

    /**
     * Attempts removed by evictAttempts since the last reset, exported as attempts_dropped.
     */
    public long attemptsDropped;
    /**
     * attempts_dropped from the most recent merged snapshot, kept as a BigInteger because
     * requireDecimal admits up to 20 digits, more than a long can hold.
     */
    public BigInteger latestAttemptsDropped;
    /**
     * Sticky: set once any merged snapshot reports dropped attempts, cleared only by reset.
     */
    public boolean truncationObserved;

    /**
     * Connect id to its PlatformEntry, in registration order.
     */
    public final LinkedHashMap platformConnects;
    /**
     * Serialized size of platformConnectsJson(); it also counts against the attempt budget in
     * evictAttempts.
     */
    public int platformBytes;
    /**
     * Connects evicted since the last reset, stopping at Long.MAX_VALUE instead of wrapping.
     */
    public long platformDropped;
    /**
     * Last registration number handed out; reset leaves it alone, so registrations stay unique
     * across generations.
     */
    public long connectSeq;

    /**
     * platformBytes starts at 2, the same value reset restores, while the maps start empty and the
     * counters at zero.
     */
    public ConnectionStore(DefaultProvider defaultProvider) {
        this.clock = defaultProvider;
        this.attempts = new LinkedHashMap();
        this.platformBytes = 2;
        this.platformConnects = new LinkedHashMap();
        this.latestAttemptsDropped = BigInteger.ZERO;
    }

    /**
     * Runs a filter pass over each map and brings the size totals back in line with what remains;
     * callers run it before reading sizes or deciding on eviction. The attempt total is summed
     * from scratch rather than adjusted, so it stays correct whatever the filter took out.
     */
    public final void recomputeSizes() {
        Set attemptEntries = this.attempts.entrySet();
        attemptEntries.getClass();
        ca.r_2.Y((Iterable) attemptEntries, new ExpiredEntryFilter(this, 0));
        Collection attemptValues = this.attempts.values();
        attemptValues.getClass();

        int totalAttemptBytes = 0;
        Iterator iterator = attemptValues.iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            totalAttemptBytes += entry.bytes;
        }

        this.attemptBytes = totalAttemptBytes;
        Set connectEntries = this.platformConnects.entrySet();
        connectEntries.getClass();

        // The platform size is only measured again when a connect was removed.
        if (ca.r_2.Y((Iterable) connectEntries, new ExpiredEntryFilter(this, 1))) {
            String jsonString = platformConnectsJson().toString();
            jsonString.getClass();
            Charset utf8 = xa.a_2.a;
            byte[] bytes = jsonString.getBytes(utf8);
            bytes.getClass();
            this.platformBytes = bytes.length;
        }
    }

    /**
     * Serializes every connect in insertion order together with its spans, under the field names
     * that toJson and snapshotForConnect pass on.
     */
    public final e_2 platformConnectsJson() {
        e_2 spanArray = new e_2();

        Iterator iterator = this.platformConnects.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String connectId = (String) entry.getKey();
            PlatformEntry platformEntry = (PlatformEntry) entry.getValue();

            i_2 connectObj = new i_2();
            connectObj.p("connect_attempt_id", connectId);
            connectObj.p("scope", "platform_connect");
            connectObj.p("platform", "android");
            connectObj.o("spans_dropped", platformEntry.dropped);

            e_2 spans = new e_2();
            List entrySpans = platformEntry.spans;

            Object item;
            PlatformSpan span;
            i_2 spanObj;
            Iterator spanIterator = entrySpans.iterator();
            int index = 0;

            while (spanIterator.hasNext()) {
                item = spanIterator.next();
                // span_id is 1-based: the first span gets 1, the same number addSpan returned for
                // it.
                int spanId = index + 1;
                if (index < 0) {
                    x6.a_2.O();
                    throw null;
                }

                span = (PlatformSpan) item;
                spanObj = new i_2();
                spanObj.o("span_id", spanId);
                spanObj.p("stage", span.stage.label);
                spanObj.o("daemon_launch", span.launch);

                // Offset from platformEntry.first: first 5000 and start 5120 give 120, and a start
                // before first gives 0 rather than a negative offset.
                long startedMs = span.start - platformEntry.first;
                if (startedMs < 0) {
                    startedMs = 0;
                }
                spanObj.o("started_ms", startedMs);

                spanObj.o("elapsed_ms", span.duration);
                spanObj.p("outcome", span.outcome.label);
                spans.m(spanObj);
                index = spanId;
            }

            connectObj.m("spans", spans);
            spanArray.m(connectObj);
        }

        return spanArray;
    }

    /**
     * Builds the export body: the header fields, every stored attempt in map order, and the
     * serialized connects; exportJson attaches its collection block to this.
     */
    public final i_2 toJson() {
        i_2 root = new i_2();
        root.o("schema", 1);
        root.n("redacted", Boolean.TRUE);
        root.o("attempts_dropped", this.attemptsDropped);

        e_2 attemptEntries = new e_2();

        Collection attemptValues = this.attempts.values();
        attemptValues.getClass();

        for (Entry entry : (Collection<Entry>) attemptValues) {
            attemptEntries.m(entry.attempt);
        }

        root.m("attempts", attemptEntries);
        root.m("platform_attempts", platformConnectsJson());
        root.o("platform_attempts_dropped", this.platformDropped);

        return root;
    }

    /**
     * Clears all recorded data; active goes false, so nothing is recorded until the next
     * startConnect, and the bumped generation makes values captured earlier fail every generation
     * check.
     */
    public final synchronized void reset() {
        this.generation += 1;
        this.active = false;

        this.attempts.clear();
        this.attemptBytes = 0;
        this.platformBytes = 2;
        this.platformConnects.clear();

        this.platformDropped = 0;
        this.attemptsDropped = 0;
        this.latestAttemptsDropped = BigInteger.ZERO;
        this.truncationObserved = false;
    }

    /**
     * Returns the export string, or null when inactive, for a stale generation, or when there is
     * nothing stored and no live refresh succeeded. retained_only is the inverse of
     * liveRefreshSucceeded.
     */
    public final synchronized String exportJson(long connectionGeneration, boolean liveRefreshSucceeded) {
        recomputeSizes();

        if (this.active && connectionGeneration == this.generation
                && (!this.attempts.isEmpty() || !this.platformConnects.isEmpty() || liveRefreshSucceeded)) {
            i_2 root = toJson();
            i_2 collection = new i_2();
            collection.p("source", "android_memory");
            collection.n("retained_only", !liveRefreshSucceeded);
            collection.n("live_refresh_succeeded", liveRefreshSucceeded);
            collection.n("source_truncation_observed", this.truncationObserved);
            collection.o("latest_source_attempts_dropped", this.latestAttemptsDropped);
            root.m("collection", collection);

            String jsonString = root.toString();
            jsonString.getClass();
            Charset utf8 = xa.a_2.a;
            byte[] bytes = jsonString.getBytes(utf8);
            bytes.getClass();

            // The output may be at most 1048576 bytes; anything larger throws. The attempt budget
            // in evictAttempts, 1047552, is 1024 below this, which leaves that much room for the
            // root and collection fields.
            if (bytes.length > 1048576) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            return jsonString;
        }

        return null;
    }

    /**
     * Registers connectId and returns its registration number, which later addSpan and finishSpan
     * calls must present. Returns null for a stale generation, an exhausted sequence or an id
     * already registered; an id that is not exactly 32 characters of 0-9 and a-f throws. A
     * duplicate id still marks the store active, because active is set before that check.
     */
    public final synchronized Long startConnect(String connectId, long connectionGeneration) {
        if (connectionGeneration != this.generation) {
            return null;
        }

        Pattern pattern = Pattern.compile("[0-9a-f]{32}");
        pattern.getClass();

        if (!pattern.matcher(connectId).matches()) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // Stops at Long.MAX_VALUE so the increment below cannot wrap to a negative registration.
        if (this.connectSeq == Long.MAX_VALUE) {
            return null;
        }

        recomputeSizes();
        this.active = true;
        if (this.platformConnects.containsKey(connectId)) {
            return null;
        }

        long registration = this.connectSeq + 1;
        this.connectSeq = registration;
        LinkedHashMap linkedHashMap = this.platformConnects;
        long startTime = ((Number) this.clock.get()).longValue();
        PlatformEntry platformEntry = new PlatformEntry(startTime, registration);
        linkedHashMap.put(connectId, platformEntry);

        // Platform eviction runs first because evictAttempts counts platformBytes against its
        // budget and needs the refreshed, capped value.
        evictPlatformConnects();
        evictAttempts();

        return registration;
    }

    /**
     * Records a new started span for a registered connect and returns its span id. Returns null
     * when the call is stale, the connect is unknown or holds a different registration number, or
     * the span cap is hit; daemonLaunch may be null but otherwise must be positive.
     */
    public final synchronized Integer addSpan(String connectId, long connectionGeneration, Long registration, LaunchPhase stage, Integer daemonLaunch) {
        stage.getClass();
        recomputeSizes();

        if (!this.active || connectionGeneration != this.generation || registration == null) {
            return null;
        }

        PlatformEntry platformEntry = (PlatformEntry) this.platformConnects.get(connectId);
        if (platformEntry == null || platformEntry.registration != registration) {
            return null;
        }

        if (daemonLaunch != null && daemonLaunch <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // At most 64 spans per connect; further spans get no id and are only counted in dropped,
        // which stops at Long.MAX_VALUE.
        if (platformEntry.spans.size() >= 64) {
            long currentDropped = platformEntry.dropped;
            if (currentDropped < Long.MAX_VALUE) {
                platformEntry.dropped = currentDropped + 1;
            }

            return null;
        }

        PlatformSpan newSpan = new PlatformSpan(stage, daemonLaunch, ((Number) this.clock.get()).longValue());
        platformEntry.spans.add(newSpan);

        // The list size after appending is the new span's 1-based position; finishSpan turns it
        // back into a list index.
        int spanId = platformEntry.spans.size();
        evictPlatformConnects();
        evictAttempts();

        return spanId;
    }

    /**
     * Closes a span only once: a span no longer in Started is left as it is, and Started itself is
     * rejected as an outcome. Stale or unmatched calls return silently.
     */
    public final synchronized void finishSpan(String connectId, long connectionGeneration, Long registration, Integer spanId, AttemptOutcome outcome) {
        recomputeSizes();

        if (!this.active || connectionGeneration != this.generation || registration == null || spanId == null) {
            return;
        }

        PlatformEntry platformEntry = (PlatformEntry) this.platformConnects.get(connectId);
        if (platformEntry == null || platformEntry.registration != registration) {
            return;
        }

        // spanId is 1-based, so id 1 looks up position 0.
        PlatformSpan span = (PlatformSpan) ca.m_2.g0(spanId.intValue() - 1, platformEntry.spans);
        if (span == null || span.outcome != AttemptOutcome.Started) {
            return;
        }

        // This check comes after the span lookup, so passing Started for an unknown or already
        // finished span returns quietly instead of throwing.
        if (outcome == AttemptOutcome.Started) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // Elapsed time is clamped at 0 if the clock went backwards: start 1000 and now 1250 give
        // 250, while now 900 gives 0.
        long elapsed = ((Number) this.clock.get()).longValue() - span.start;
        span.duration = elapsed < 0L ? 0L : elapsed;
        span.outcome = outcome;

        evictPlatformConnects();
        evictAttempts();
    }

    /**
     * Assembles a connect snapshot with the header parseSnapshot expects, schema 1 and redacted
     * true. attempts_dropped adds the store's evictions to the matching attempts left out: 3
     * evicted, 10 matching and 6 kept give 7.
     */
    public static final i_2 buildPlatformSnapshot(ConnectionStore store, ArrayList matchingAttempts, ArrayList attempts, ArrayList platformConnects) {
        i_2 snapshot = new i_2();
        snapshot.o("schema", 1);
        snapshot.n("redacted", Boolean.TRUE);
        snapshot.o("attempts_dropped", store.attemptsDropped + matchingAttempts.size() - attempts.size());

        e_2 attemptArray = new e_2();

        Object attempt;
        for (Iterator attemptIterator = attempts.iterator(); attemptIterator.hasNext(); attemptArray.m(((i_2) attempt).b())) {
            attempt = attemptIterator.next();
        }

        snapshot.m("attempts", attemptArray);
        snapshot.o("platform_attempts_dropped", 0);
        e_2 platformArray = new e_2();

        Object connect;
        for (Iterator connectIterator = platformConnects.iterator(); connectIterator.hasNext(); platformArray.m(((f_2) connect).b())) {
            connect = connectIterator.next();
        }

        snapshot.m("platform_attempts", platformArray);

        return snapshot;
    }

    /**
     * Folds a snapshot's attempts into the store and returns whether it was accepted. Parsing runs
     * before the active and generation checks, and a parse failure also yields false.
     */
    public final synchronized boolean mergeSnapshot(String snapshotJson, long connectionGeneration) {
        i_2 snapshot = parseSnapshot(snapshotJson);

        if (snapshot == null || !this.active || connectionGeneration != this.generation) return false;

        this.recomputeSizes();

        String droppedString = snapshot.r("attempts_dropped").l();
        droppedString.getClass();
        // requireDecimal already limited this to an unsigned decimal of at most 20 digits, so the
        // constructor receives a valid number.
        BigInteger droppedBigInt = new BigInteger(droppedString);

        // Overwritten by each merge, while truncationObserved below only ever turns on.
        this.latestAttemptsDropped = droppedBigInt;
        this.truncationObserved |= droppedBigInt.signum() > 0;

        e_2 attemptArray = (e_2) snapshot.f.get("attempts");
        attemptArray.getClass();

        Iterator iterator = attemptArray.f.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            i_2 attemptJson = ((f_2) item).d();

            // Attempts that agree on these three fields share one key, so a repeated snapshot
            // updates the same entry instead of adding another.
            List attemptFields = x6.a_2.B(new String[]{"attempt_id", "connect_attempt_id", "daemon_launch"});
            String key = ca.m_2.k0(attemptFields, ":", null, null, new TaskDispatchFunction(0, attemptJson), 30);

            Entry existing = (Entry) this.attempts.get(key);

            String attemptString = attemptJson.toString();
            attemptString.getClass();

            Charset utf8 = xa.a_2.a;
            byte[] attemptBytes = attemptString.getBytes(utf8);
            attemptBytes.getClass();
            int attemptSize = attemptBytes.length;

            // New keys go to the end of the map and add their size, while an existing entry keeps
            // its position even when its contents are replaced.
            if (existing == null) {
                Entry entry = new Entry(((Number) this.clock.get()).longValue(), attemptJson, attemptSize);
                this.attempts.put(key, entry);
                this.attemptBytes += attemptSize;
            } else {
                String result = existing.attempt.r("result").l();

                // Only an attempt that was still running gets replaced by the newer copy.
                if (pa.k.a(result, "in_progress")) {
                    // Adjusts the total by the size difference: a stored 300 bytes replaced by 420
                    // raises attemptBytes by 120.
                    this.attemptBytes = this.attemptBytes - existing.bytes + attemptSize;

                    existing.attempt = attemptJson;
                    existing.bytes = attemptSize;
                }
            }
        }

        // Only attempts can grow here, so only attempt eviction runs.
        this.evictAttempts();

        return true;
    }

    /**
     * Builds a snapshot of one connect and its attempts that fits in 16384 bytes. Returns null
     * when inactive, when the connect is unknown, or when even a snapshot with no attempts is too
     * large.
     */
    public final synchronized i_2 snapshotForConnect(String connectId) {
        connectId.getClass();
        this.recomputeSizes();

        e_2 platformJson = this.platformConnectsJson();
        ArrayList platformList = new ArrayList();
        Iterator platformIterator = platformJson.f.iterator();

        Object platformItem;
        String connectAttemptId;

        // Connect ids are map keys, so at most one serialized connect is kept.
        while (platformIterator.hasNext()) {
            platformItem = platformIterator.next();
            f_2 platformNode = (f_2) platformItem;
            connectAttemptId = platformNode.d().r("connect_attempt_id").l();

            if (pa.k.a(connectAttemptId, connectId)) {
                platformList.add(platformItem);
            }
        }

        if (!this.active || platformList.isEmpty()) {
            return null;
        }

        Collection attemptsValues = this.attempts.values();
        attemptsValues.getClass();

        Iterable attemptIterable = (Iterable) attemptsValues;
        ArrayList allAttempts = new ArrayList<>(ca.n_2.U(attemptIterable));
        Iterator attemptIterator = attemptIterable.iterator();

        Object item;
        while (attemptIterator.hasNext()) {
            item = attemptIterator.next();
            Entry entry = (Entry) item;
            allAttempts.add(entry.attempt);
        }

        ArrayList matchingAttempts = new ArrayList<>();
        Iterator iterator = allAttempts.iterator();

        f_2 idNode;
        i_2 attemptJson;
        while (iterator.hasNext()) {
            item = iterator.next();
            attemptJson = (i_2) item;
            // An absent field or an h_2 node leaves connectAttemptId null for the check below.
            idNode = attemptJson.r("connect_attempt_id");

            connectAttemptId = null;
            if (idNode != null) {
                if (idNode instanceof h_2) {
                    idNode = null;
                }

                if (idNode != null) {
                    connectAttemptId = idNode.l();
                }
            }

            if (pa.k.a(connectAttemptId, connectId)) {
                matchingAttempts.add(item);
            }
        }

        List recentAttempts = ca.m_2.v0(8, matchingAttempts);

        ArrayList trimmedAttempts = new ArrayList(recentAttempts);
        while (true) {
            // Each pass rebuilds and measures the whole snapshot, and each attempt removed raises
            // its attempts_dropped by one through buildPlatformSnapshot's formula.
            i_2 snapshot = buildPlatformSnapshot(this, matchingAttempts, trimmedAttempts, platformList);

            String snapshotString = snapshot.toString();
            snapshotString.getClass();
            Charset utf8 = xa.a_2.a;
            byte[] snapshotBytes = snapshotString.getBytes(utf8);
            snapshotBytes.getClass();

            if (snapshotBytes.length <= 16384) {
                return snapshot;
            }
            // With no attempts left to remove, an oversized snapshot is given up as null.
            if (trimmedAttempts.isEmpty()) {
                return null;
            }

            // Drop attempts from the front until the snapshot fits.
            trimmedAttempts.remove(0);
        }
    }

    /**
     * Removes attempts until there are at most 64 and their sizes, plus one byte per attempt and
     * platformBytes, total at most 1047552. For example, 64 attempts of 16000 bytes with
     * platformBytes 2 come to 1024066 and all stay. Each removal updates attemptBytes and
     * attemptsDropped.
     */
    public final void evictAttempts() {
        while (true) {
            if (attempts.size() <= 64 && this.attemptBytes + attempts.size() + this.platformBytes <= 1047552) {
                return;
            }

            Set entrySet = this.attempts.entrySet();
            entrySet.getClass();
            Iterator iterator = ((Iterable) entrySet).iterator();

            // Prefer dropping an attempt that is no longer in progress.
            Map.Entry victim = null;
            Map.Entry entry;
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                if (!pa.k.a(((Entry) entry.getValue()).attempt.r("result").l(), "in_progress")) {
                    victim = entry;
                    break;
                }
            }

            // When every attempt is still in_progress, the entry that ca.m_2.d0 gives from the set
            // is removed instead.
            if (victim == null) {
                Object first = ca.m_2.d0((Iterable) this.attempts.entrySet());
                first.getClass();

                victim = (Map.Entry) first;
            }

            this.attempts.remove(victim.getKey());
            this.attemptBytes -= ((Entry) victim.getValue()).bytes;
            this.attemptsDropped += 1L;
        }
    }

    /**
     * Re-measures the serialized connects, then removes connects until there are at most 64 and
     * they serialize to at most 131072 bytes. Connects with no spans yet are passed over in the
     * preferred search, so a freshly registered connect is removed only through the fallback.
     */
    public final void evictPlatformConnects() {
        String jsonString = platformConnectsJson().toString();
        jsonString.getClass();
        Charset utf8 = xa.a_2.a;
        byte[] bytes = jsonString.getBytes(utf8);
        bytes.getClass();
        this.platformBytes = bytes.length;

        while (true) {
            if (this.platformConnects.size() <= 64 && this.platformBytes <= 131072) {
                return;
            }

            Set entrySet = this.platformConnects.entrySet();
            entrySet.getClass();

            Iterator iterator = ((Iterable) entrySet).iterator();

            // Prefer dropping a connect that has spans and none of them still started.
            Map.Entry victim = null;

            List spans;
            Iterator spanIterator;
            outer:
            while (iterator.hasNext()) {
                Map.Entry entryInstance = (Map.Entry) iterator.next();
                if (((PlatformEntry) entryInstance.getValue()).spans.isEmpty()) continue;

                spans = ((PlatformEntry) entryInstance.getValue()).spans;
                spanIterator = spans.iterator();

                while (spanIterator.hasNext()) {
                    if (((PlatformSpan) spanIterator.next()).outcome == AttemptOutcome.Started) {
                        continue outer;
                    }
                }

                victim = entryInstance;
                break;
            }

            // When every connect is empty or still has a Started span, the entry that ca.m_2.d0
            // gives from the set is removed.
            if (victim == null) {
                Object first = ca.m_2.d0((Iterable) this.platformConnects.entrySet());
                first.getClass();

                victim = (Map.Entry) first;
            }

            this.platformConnects.remove(victim.getKey());
            // Re-serializes all remaining connects after each removal so the loop condition sees
            // the real size.
            String updatedJson = this.platformConnectsJson().toString();
            updatedJson.getClass();
            byte[] updatedBytes = updatedJson.getBytes(xa.a_2.a);
            updatedBytes.getClass();
            this.platformBytes = updatedBytes.length;

            long dropped = this.platformDropped;
            if (dropped < Long.MAX_VALUE) {
                this.platformDropped = dropped + 1;
            }
        }
    }

    /**
     * Validates a snapshot string and rebuilds it with only schema, redacted, attempts_dropped and
     * attempts, so any other top-level fields are left behind. Returns null, after a Logger.error,
     * when the input exceeds 1048576 bytes, lacks schema 1 and redacted true, has more than 64
     * attempts, or has a malformed attempts_dropped.
     */
    public static i_2 parseSnapshot(String snapshotJson) {
        byte[] bytes = snapshotJson.getBytes(xa.a_2.a);
        bytes.getClass();

        if (bytes.length <= 1048576) {
            i_2 jsonObj = JsonParsing.parseObject(snapshotJson);
            Object schemaVal = jsonObj.r("schema");
            Object redactedVal = jsonObj.r("redacted");
            // Both checks go through toString, so the header values must render exactly as 1 and
            // true.
            if (pa.k.a(schemaVal.toString(), "1") && pa.k.a(redactedVal.toString(), "true")) {
                oa.l_2 attemptsFactory = new ValueMapper(6);
                e_2 mappedAttempts = mapAttempts(jsonObj, "attempts", 64, attemptsFactory);
                if (mappedAttempts == null) {
                    return null;
                }

                i_2 result = new i_2();
                result.o("schema", 1);
                result.n("redacted", Boolean.TRUE);

                f_2 droppedNode = jsonObj.r("attempts_dropped");
                droppedNode.getClass();
                f_2 droppedValue = requireDecimal(droppedNode);
                if (droppedValue == null) {
                    return null;
                }
                result.m("attempts_dropped", droppedValue);
                result.m("attempts", mappedAttempts);

                return result;
            }

            Logger.error("Failed requirement.");
        } else {
            Logger.error("Failed requirement.");
        }

        return null;
    }

    /**
     * Passes each element's d() form through mapper and collects the results. A list longer than
     * maxSize is rejected whole, logged and returned as null rather than truncated: 65 attempts
     * against a limit of 64 give null.
     */
    public static final e_2 mapAttempts(i_2 source, String key, int maxSize, oa.l_2 mapper) {
        e_2 sourceList = (e_2) source.f.get(key);

        if (sourceList.f.size() <= maxSize) {
            e_2 arr = new e_2();
            Iterator iterator = sourceList.f.iterator();

            Object item;
            f_2 mappedValue;
            while (iterator.hasNext()) {
                item = iterator.next();
                f_2 targetField = (f_2) item;

                mappedValue = (f_2) mapper.f(targetField.d());

                arr.m(mappedValue);
            }

            return arr;
        }

        Logger.error("Failed requirement.");
        return null;
    }

    /**
     * Copies the space-separated fields, in the order listed, into a new object after passing each
     * name and value through mapper. If any listed field is absent, the whole result is null, so
     * nothing partial is returned.
     */
    public static final i_2 pickFields(i_2 attempt, String fields, oa.p_2 mapper) {
        i_2 picked = new i_2();
        String targetField;

        char[] separators = new char[]{' '};
        List split = xa.g_2.S(fields, separators);

        f_2 mappedValue;
        Iterator iterator = ((Iterable) split).iterator();

        while (iterator.hasNext()) {
            targetField = (String) iterator.next();
            mappedValue = attempt.r(targetField);

            if (mappedValue != null) {
                mappedValue = (f_2) mapper.invoke(targetField, mappedValue);
                picked.m(targetField, mappedValue);
            } else {
                Logger.error("Required value was null.");
                return null;
            }
        }

        return picked;
    }

    /**
     * Returns value.b() when value is a j_2 whose k().f holds a String and the whole string
     * matches regex; any other case logs and returns null. matches() needs the full string, so
     * 'abc1' fails against [a-z]+.
     */
    public static final f_2 requireMatch(String regex, f_2 value) {
        value.getClass();

        if (!(value instanceof j_2) || !(value.k().f instanceof String)) {
            Logger.error("Failed requirement.");
            return null;
        }

        String rawString = value.l();
        rawString.getClass();
        Pattern pattern = Pattern.compile(regex);
        pattern.getClass();

        if (pattern.matcher(rawString).matches()) {
            return value.b();
        } else {
            Logger.error("Failed requirement.");
            return null;
        }
    }

    /**
     * Accepts only 0 or an unsigned integer of at most 20 digits without leading zeros: 0 and
     * 12345 pass, while 007 and -1 fail. The check runs on value.toString(), and on success
     * value.b() is returned.
     */
    public static final f_2 requireDecimal(f_2 value) {
        String text = value.toString();
        text.getClass();
        Pattern pattern = Pattern.compile("0|[1-9][0-9]{0,19}");
        pattern.getClass();

        if (pattern.matcher(text).matches()) {
            String rawString = value.l();
            rawString.getClass();
            x6.q_2.e(rawString);

            return value.b();
        }

        Logger.error("Failed requirement.");
        return null;
    }
}
