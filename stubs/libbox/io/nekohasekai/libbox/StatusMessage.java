/*
 * Stand-in for the sing-box libbox AAR (io.nekohasekai.libbox, a gomobile build that is on no Maven
 * repository). Only the members that com/cyrelix/vpn/infrastructure/libbox calls exist here; they do
 * nothing (the app runs sing-box as the executable libsing-box.so, not through libbox).
 */

package io.nekohasekai.libbox;

public final class StatusMessage {
    private boolean trafficAvailable;
    private long uplinkTotal;
    private long downlinkTotal;

    public boolean getTrafficAvailable() { return trafficAvailable; }
    public void setTrafficAvailable(boolean value) { trafficAvailable = value; }
    public long getUplinkTotal() { return uplinkTotal; }
    public void setUplinkTotal(long value) { uplinkTotal = value; }
    public long getDownlinkTotal() { return downlinkTotal; }
    public void setDownlinkTotal(long value) { downlinkTotal = value; }
}
