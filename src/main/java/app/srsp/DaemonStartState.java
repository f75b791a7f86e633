/*
 * Three start outcomes; ValueMapper converts them to SpanOutcome by ordinal.
 */
package app.srsp;

public enum DaemonStartState {
    Ready,
    ExitedEarly,
    Timeout;

    private DaemonStartState() {
    }
}
