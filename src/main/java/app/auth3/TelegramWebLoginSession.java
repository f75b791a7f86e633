/*
 * Immutable Telegram login session holding a token and a deep link, compared and hashed by both.
 */
package app.auth3;

import kotlin.jvm.internal.Intrinsics;

public final class TelegramWebLoginSession {
    public final String deepLink;
    public final String token;

    /**
     * The token comes first and the deep link second; neither may be null, since hashCode
     * dereferences both.
     */
    public TelegramWebLoginSession(String str, String str2) {
        this.token = str;
        this.deepLink = str2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelegramWebLoginSession)) {
            return false;
        }
        TelegramWebLoginSession telegramWebLoginSession = (TelegramWebLoginSession) obj;
        // Both fields must match; the same token with a different deep link is a different
        // session.
        return Intrinsics.areEqual(this.token, telegramWebLoginSession.token) && Intrinsics.areEqual(this.deepLink, telegramWebLoginSession.deepLink);
    }

    public int hashCode() {
        // Example: token hash 3 and deepLink hash 4 give 3 * 31 + 4 = 97.
        return this.deepLink.hashCode() + (this.token.hashCode() * 31);
    }

    public String toString() {
        return androidx.datastore.preferences.protobuf.j0_2.l("TelegramWebLoginSession(token=", this.token, ", deepLink=", this.deepLink,
                ")");
    }
}
