/*
 * Checked exception that only wraps another throwable as its cause.
 */
package app.credentials.request;

public final class TorvoToException extends Exception {
    public TorvoToException(Throwable cause) {
        super(cause);
    }
}
