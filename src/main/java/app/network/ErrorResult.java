/*
 * TetherResult value carrying a string error code; equality and hash depend only on the code, and
 * toString renders it as Error(code=...).
 */
package app.network;

import dispatch.StrConcat;

public final class ErrorResult implements TetherResult {
    public final String code;

    /**
     * A null code is stored as given, and then equals and hashCode throw NullPointerException.
     */
    public ErrorResult(String str) {
        this.code = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        return this.code.equals(((ErrorResult) obj).code);
    }

    public final int hashCode() {
        return this.code.hashCode();
    }

    public final String toString() {
        return StrConcat.concat("Error(code=", this.code, ")");
    }
}
