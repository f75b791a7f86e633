/*
 * Failure outcome of a ConnectionResult that carries only an error message, compared and hashed by
 * that message.
 */
package app.auth3;

import dispatch.StrConcat;

public final class BrowserFailure extends ConnectionResult {
    public final String message;

    public BrowserFailure(String str) {
        this.message = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Its text matches other failure types with the same message, yet the instanceof check
        // keeps them unequal.
        return (obj instanceof BrowserFailure) && this.message.equals(((BrowserFailure) obj).message);
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return StrConcat.concat("Failure(message=", this.message, ")");
    }
}
