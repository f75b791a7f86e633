/*
 * Abstract base for sign-in outcomes, extended by BrowserSessionSuccess and SignInFailure.
 */
package app.auth3;

public abstract class AuthSignInResult {
}
