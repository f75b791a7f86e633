/*
 * Record of one connection stage with an optional launch number and a start time. duration starts
 * as null and outcome as Started, and both stay public and mutable. Equality and hashing cover all
 * five fields, so updating the duration or outcome changes both results.
 */
package app.srsp;

public final class PlatformSpan {
    public final ConnectStage stage;
    public final Integer launch;
    public final long start;
    public Long duration;
    public SpanOutcome outcome;

    public PlatformSpan(ConnectStage stage, Integer launch, long start) {
        this.stage = stage;
        this.launch = launch;
        this.start = start;
        this.duration = null;
        this.outcome = SpanOutcome.Started;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformSpan)) {
            return false;
        }
        PlatformSpan span = (PlatformSpan)other;
        if (this.stage != span.stage) {
            return false;
        }
        // launch and duration are nullable, so they are compared with pa.k.a instead of being
        // dereferenced.
        if (!pa.k.a(this.launch, span.launch)) {
            return false;
        }
        if (this.start != span.start) {
            return false;
        }
        if (!pa.k.a(this.duration, span.duration)) {
            return false;
        }
        return this.outcome == span.outcome;
    }

    @Override
    public int hashCode() {
        int hashCode = this.stage.hashCode() * 31;
        Integer value = this.launch;
        int intValue;
        // A null launch adds 0 to the hash, and a null duration is treated the same way below.
        if (value == null) {
            intValue = 0;
        } else {
            intValue = value.hashCode();
        }
        // The hash combines the fields in the order stage, launch, start, duration, outcome,
        // multiplying by 31 between steps.
        int code = s.c_2.c((intValue + hashCode) * 31, 31, this.start);
        Long duration = this.duration;
        int intValue2;
        if (duration == null) {
            intValue2 = 0;
        } else {
            intValue2 = duration.hashCode();
        }
        int durationHash = (code + intValue2) * 31;
        return this.outcome.hashCode() + durationHash;
    }

    @Override
    public String toString() {
        final Long duration = this.duration;
        final SpanOutcome outcome = this.outcome;
        final ConnectStage stage = this.stage;
        final Integer launch = this.launch;
        final long start = this.start;
        // For a new span this gives PlatformSpan(stage=…, launch=null, start=…, duration=null,
        // outcome=Started) when launch is null.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PlatformSpan(stage=");
        stringBuilder.append(stage);
        stringBuilder.append(", launch=");
        stringBuilder.append(launch);
        stringBuilder.append(", start=");
        stringBuilder.append(start);
        stringBuilder.append(", duration=");
        stringBuilder.append(duration);
        stringBuilder.append(", outcome=");
        stringBuilder.append(outcome);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
