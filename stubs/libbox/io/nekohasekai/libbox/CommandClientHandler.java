/*
 * Stand-in for the sing-box libbox AAR (io.nekohasekai.libbox, a gomobile build that is on no Maven
 * repository). Only the members that com/cyrelix/vpn/infrastructure/libbox calls exist here; they do
 * nothing (the app runs sing-box as the executable libsing-box.so, not through libbox).
 */

package io.nekohasekai.libbox;

public interface CommandClientHandler {
    void connected();

    void disconnected(String message);

    void writeLogs(LogIterator logs);

    void clearLogs();

    void writeStatus(StatusMessage message);

    void writeGroups(OutboundGroupIterator groups);

    void initializeClashMode(StringIterator modes, String defaultMode);

    void updateClashMode(String mode);

    void writeConnectionEvents(ConnectionEvents events);

    void setDefaultLogLevel(int level);
}
