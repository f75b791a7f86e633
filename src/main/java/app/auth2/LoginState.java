/*
 * Three-valued outcome of a login attempt; the ordinals follow declaration order, with Default
 * first.
 */
package app.auth2;

public enum LoginState {
    Default,
    Success,
    Error
}
