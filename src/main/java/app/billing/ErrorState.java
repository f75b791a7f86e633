/*
 * An AuthState carrying a single error message, with value equality and a readable toString.
 */
package app.billing;

public final class ErrorState extends AuthState {
    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another ErrorState with an equal message. A null message makes both equals
        // and hashCode throw NullPointerException.
        if (this != other) {
            if (other instanceof ErrorState) {
                if (this.message.equals(((ErrorState) other).message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
