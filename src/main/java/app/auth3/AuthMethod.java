/*
 * Enumerates the two sign-in methods the code tells apart: email and Telegram.
 */
package app.auth3;

public enum AuthMethod {
    EMAIL,
    TELEGRAM
}
