/*
 * Holds one ServerListRepository reference in the final field named profile.
 */
package app.auth3;

import app.fetch2.ServerListRepository;

public final class ProfileHolder {
    public final ServerListRepository profile;

    public ProfileHolder(ServerListRepository serverListRepository) {
        this.profile = serverListRepository;
    }
}
