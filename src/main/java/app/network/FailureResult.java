/*
 * ShareState value carrying a string failure code; equality and hash depend only on the code, and
 * toString renders it as Failed(code=...).
 */
package app.network;

import dispatch.StrConcat;

public final class FailureResult implements ShareState {
    public final String code;

    /**
     * A null code is stored as given, and then equals and hashCode throw NullPointerException.
     */
    public FailureResult(String str) {
        this.code = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailureResult)) {
            return false;
        }
        return this.code.equals(((FailureResult) obj).code);
    }

    public final int hashCode() {
        return this.code.hashCode();
    }

    public final String toString() {
        return StrConcat.concat("Failed(code=", this.code, ")");
    }
}
