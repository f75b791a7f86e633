/*
 * Finished FinishResult that wraps a TokenResult; equality, hash and text all follow the wrapped
 * result.
 */
package app.auth3;

import kotlin.jvm.internal.Intrinsics;

public final class FinishedResult implements FinishResult {
    public final TokenResult result;

    public FinishedResult(TokenResult tokenResult) {
        this.result = tokenResult;
    }

    public final int hashCode() {
        // result must be non-null here, while equals tolerates null through Intrinsics.areEqual.
        return this.result.hashCode();
    }

    public final String toString() {
        return "Finished(result=" + this.result + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FinishedResult ? Intrinsics.areEqual(this.result, ((FinishedResult) obj).result) : false;
    }
}
