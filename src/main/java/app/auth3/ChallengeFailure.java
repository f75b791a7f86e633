/*
 * Failure outcome of a ChallengeResult carrying only a message, which drives equality, hash and
 * text.
 */
package app.auth3;

import dispatch.StrConcat;

public final class ChallengeFailure extends ChallengeResult {
    public final String message;

    public ChallengeFailure(String str) {
        this.message = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Prints like other failure types with the same message, but instanceof keeps them
        // unequal; message must be non-null.
        return (obj instanceof ChallengeFailure) && this.message.equals(((ChallengeFailure) obj).message);
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return StrConcat.concat("Failure(message=", this.message, ")");
    }
}
