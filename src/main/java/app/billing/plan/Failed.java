/*
 * Immutable PlanResult carrying one message string, from which equality, hash code and text form
 * are all derived.
 */
package app.billing.plan;

import dispatch.StrConcat;

public final class Failed implements PlanResult {
    public final String message;

    public Failed(String message) {
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failed)) {
            return false;
        }
        // Uses String.equals on this.message, so the receiver's message must be non-null; the
        // instanceof check already rejects a null argument.
        return this.message.equals(((Failed) obj).message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return StrConcat.concat("Failed(message=", this.message, ")");
    }
}
