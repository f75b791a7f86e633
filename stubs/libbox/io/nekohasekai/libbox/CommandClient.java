/*
 * Stand-in for the sing-box libbox AAR (io.nekohasekai.libbox, a gomobile build that is on no Maven
 * repository). Only the members that com/cyrelix/vpn/infrastructure/libbox calls exist here; they do
 * nothing (the app runs sing-box as the executable libsing-box.so, not through libbox).
 */

package io.nekohasekai.libbox;

/** There is no command server to talk to: connect() and disconnect() do nothing. */
public final class CommandClient {
    private final CommandClientHandler handler;
    private final CommandClientOptions options;

    public CommandClient(CommandClientHandler handler, CommandClientOptions options) {
        this.handler = handler;
        this.options = options;
    }

    public void connect() throws Exception {
    }

    public void disconnect() throws Exception {
    }
}
