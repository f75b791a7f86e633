/*
 * Immutable value holding the diagnostic's verdict, how many targets failed and the per-probe
 * results, with value equality over all three fields.
 */
package app.dpi.diagnostic;

import dispatch.StrConcat;
import java.util.List;
import pa.Intrinsics;

public final class DiagnosticResult {

    public final Verdict verdict;
    public final int failedTargetCount;
    public final List<ProbeResult> probes;

    public DiagnosticResult(Verdict verdict, int failedTargetCount, List<ProbeResult> probes) {
        this.verdict = verdict;
        this.failedTargetCount = failedTargetCount;
        this.probes = probes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DiagnosticResult) {
                DiagnosticResult other = (DiagnosticResult) o;
                // Verdict is an enum, so identity comparison suffices; probes uses list equality,
                // so the order of results matters.
                if (verdict == other.verdict && failedTargetCount == other.failedTargetCount
                        && Intrinsics.areEqual(probes, other.probes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds in verdict, then the count via StrConcat.mixInt, then adds the list's
        // hash, matching the fields equals checks.
        int hash = verdict.hashCode() * 31;
        int withCount = StrConcat.mixInt(failedTargetCount, hash, 31);
        return probes.hashCode() + withCount;
    }

    @Override
    public final String toString() {
        // The printed name is DpiDiagnosticResult, not the class name.
        return "DpiDiagnosticResult(verdict=" + verdict + ", failedTargetCount=" + failedTargetCount
                + ", probes=" + probes + ")";
    }
}
