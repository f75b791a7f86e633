/*
 * The three states a probe can be in: ready, failed or pending.
 */
package app.srsp;

public enum ProbeState {
    Ready,
    Failed,
    Pending,
}
