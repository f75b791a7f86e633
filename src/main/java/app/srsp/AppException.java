/*
 * Checked exception holding only a message; the second constructor drops its int code.
 */
package app.srsp;

@SuppressWarnings("serial")
public final class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, int code) {
        super(message);
    }
}
