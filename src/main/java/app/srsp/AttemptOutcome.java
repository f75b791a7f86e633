/*
 * Outcomes a connect span can have; each label is written as the span's serialized outcome.
 */
package app.srsp;

public enum AttemptOutcome {
    Started("started"),
    Succeeded("succeeded"),
    Failed("failed"),
    TimedOut("timed_out"),
    Cancelled("cancelled"),
    NotApplicable("not_applicable");

    public final String label;

    AttemptOutcome(String label) {
        this.label = label;
    }
}
