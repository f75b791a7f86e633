/*
 * Successful resend outcome carrying the cooldown in seconds before another resend, with equality
 * and hash taken from that int alone.
 */
package app.auth3;

public final class ResendSuccess extends SessionResult {
    public final int resendCooldownSeconds;

    public ResendSuccess(int i) {
        this.resendCooldownSeconds = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two results are equal exactly when their cooldowns match.
        return (obj instanceof ResendSuccess) && this.resendCooldownSeconds == ((ResendSuccess) obj).resendCooldownSeconds;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so a 60-second cooldown hashes to 60.
        return Integer.hashCode(this.resendCooldownSeconds);
    }

    public String toString() {
        return androidx.datastore.preferences.protobuf.j0_2.j("Success(resendCooldownSeconds=", this.resendCooldownSeconds, ")");
    }
}
