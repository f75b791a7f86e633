/*
 * Three latency classes, listed from fastest to slowest.
 */
package app.dpi.diagnostic;

public enum Latency {
    Fast,
    Medium,
    Slow
}
