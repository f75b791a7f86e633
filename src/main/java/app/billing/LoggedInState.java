/*
 * An AuthState for a signed-in account, holding an optional email and a flag, with value equality
 * over both fields.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class LoggedInState extends AuthState {
    public final String accountEmail;
    public final boolean useEnteredEmail;

    /**
     * i is a bit mask of defaults. Bit 1 replaces the given email with null, and useEnteredEmail
     * is true only when bit 2 is set. For example, i = 3 gives (null, true) and i = 0 keeps the
     * email with false.
     */
    public LoggedInState(String accountEmail, int i) {
        accountEmail = (i & 1) != 0 ? null : accountEmail;
        boolean z = (i & 2) != 0;
        this.accountEmail = accountEmail;
        this.useEnteredEmail = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoggedInState)) {
            return false;
        }
        LoggedInState loggedInState = (LoggedInState) other;
        return Intrinsics.areEqual(this.accountEmail, loggedInState.accountEmail) && this.useEnteredEmail == loggedInState.useEnteredEmail;
    }

    @Override
    public final int hashCode() {
        String str = this.accountEmail;
        // Email hash times 31 plus the flag's hash, using 0 for a null email. This agrees with
        // equals, which treats two null emails as equal.
        return Boolean.hashCode(this.useEnteredEmail) + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "LoggedIn(accountEmail=" + this.accountEmail + ", useEnteredEmail=" + this.useEnteredEmail + ")";
    }
}
