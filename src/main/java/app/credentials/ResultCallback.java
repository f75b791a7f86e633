/*
 * Untyped success and error callbacks; implementations cast the argument themselves.
 */
package app.credentials;

public interface ResultCallback {
    void onError(Object error);

    void onResult(Object result);
}
