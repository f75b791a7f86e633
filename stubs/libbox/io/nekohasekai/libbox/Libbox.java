/*
 * Stand-in for the sing-box libbox AAR (io.nekohasekai.libbox, a gomobile build that is on no Maven
 * repository). Only the members that com/cyrelix/vpn/infrastructure/libbox calls exist here; they do
 * nothing (the app runs sing-box as the executable libsing-box.so, not through libbox).
 */

package io.nekohasekai.libbox;

public final class Libbox {
    private Libbox() {
    }

    public static void touch() {
    }

    public static void setLocale(String locale) {
    }

    public static void setup(SetupOptions options) throws Exception {
    }

    public static void redirectStderr(String path) throws Exception {
    }
}
