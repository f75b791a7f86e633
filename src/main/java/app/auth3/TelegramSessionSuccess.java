/*
 * Successful ConnectionResult wrapping a TelegramWebLoginSession, with equality, hash and text
 * taken from that session.
 */
package app.auth3;

public final class TelegramSessionSuccess extends ConnectionResult {
    public final TelegramWebLoginSession session;

    public TelegramSessionSuccess(TelegramWebLoginSession telegramWebLoginSession) {
        this.session = telegramWebLoginSession;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal when the wrapped sessions are equal by their own equals; session must be non-null
        // here and in hashCode.
        return (obj instanceof TelegramSessionSuccess) && this.session.equals(((TelegramSessionSuccess) obj).session);
    }

    public int hashCode() {
        return this.session.hashCode();
    }

    public String toString() {
        return "Success(session=" + this.session + ")";
    }
}
