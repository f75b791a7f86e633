/*
 * Unchecked exception type that declares no fields, constructors or messages of its own.
 */
package app.network;

public final class ProxyException extends RuntimeException {
}
