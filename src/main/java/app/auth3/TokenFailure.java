/*
 * Failure outcome of a TokenResult carrying only a message, which drives equality, hash and text.
 */
package app.auth3;

import dispatch.StrConcat;

public final class TokenFailure extends TokenResult {
    public final String message;

    public TokenFailure(String str) {
        this.message = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Prints like other failure types with the same message, but instanceof keeps them
        // unequal.
        return (obj instanceof TokenFailure) && this.message.equals(((TokenFailure) obj).message);
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return StrConcat.concat("Failure(message=", this.message, ")");
    }
}
