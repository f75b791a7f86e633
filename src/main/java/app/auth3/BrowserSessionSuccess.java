/*
 * Successful sign-in outcome wrapping a GoogleBrowserSignInSession, with equality, hash and text
 * all taken from that session.
 */
package app.auth3;

public final class BrowserSessionSuccess extends AuthSignInResult {
    public final GoogleBrowserSignInSession session;

    public BrowserSessionSuccess(GoogleBrowserSignInSession googleBrowserSignInSession) {
        this.session = googleBrowserSignInSession;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Relies on the session's own equals, so results holding equal sessions are equal; session
        // must be non-null here and in hashCode.
        return (obj instanceof BrowserSessionSuccess) && this.session.equals(((BrowserSessionSuccess) obj).session);
    }

    public int hashCode() {
        return this.session.hashCode();
    }

    public String toString() {
        return "Success(session=" + this.session + ")";
    }
}
