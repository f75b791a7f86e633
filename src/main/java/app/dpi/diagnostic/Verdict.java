/*
 * Three outcomes a diagnostic run can report, stored in DiagnosticResult.verdict.
 */
package app.dpi.diagnostic;

public enum Verdict {
    NoFilteringDetected,
    PossibleFiltering,
    NetworkUnavailable
}
