/*
 * Lists the three outcome constants Success, Recovered and FailSession.
 */
package tunnel;

public enum SessionOutcome {
    Success,
    Recovered,
    FailSession
}
