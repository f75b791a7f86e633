/*
 * Failure outcome of an AuthResult carrying only a message, which drives equality, hash and text.
 */
package app.auth3;

import dispatch.StrConcat;

public final class ServerFailure extends AuthResult {
    public final String message;

    public ServerFailure(String str) {
        this.message = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Prints like other failure types with an equal message, but instanceof keeps them
        // unequal.
        return (obj instanceof ServerFailure) && this.message.equals(((ServerFailure) obj).message);
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return StrConcat.concat("Failure(message=", this.message, ")");
    }
}
