/*
 * Service contract: report whether active, and shut down on request.
 */
package app.net.cache;

public interface ManagedService {
    boolean isActive();

    void shutdown();
}
