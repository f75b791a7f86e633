/*
 * Stand-in for the sing-box libbox AAR (io.nekohasekai.libbox, a gomobile build that is on no Maven
 * repository). Only the members that com/cyrelix/vpn/infrastructure/libbox calls exist here; they do
 * nothing (the app runs sing-box as the executable libsing-box.so, not through libbox).
 */

package io.nekohasekai.libbox;

public final class SetupOptions {
    private String basePath = "";
    private String workingPath = "";
    private String tempPath = "";
    private boolean fixAndroidStack;
    private long logMaxLines;
    private boolean debug;

    public String getBasePath() { return basePath; }
    public void setBasePath(String value) { basePath = value; }
    public String getWorkingPath() { return workingPath; }
    public void setWorkingPath(String value) { workingPath = value; }
    public String getTempPath() { return tempPath; }
    public void setTempPath(String value) { tempPath = value; }
    public boolean getFixAndroidStack() { return fixAndroidStack; }
    public void setFixAndroidStack(boolean value) { fixAndroidStack = value; }
    public long getLogMaxLines() { return logMaxLines; }
    public void setLogMaxLines(long value) { logMaxLines = value; }
    public boolean getDebug() { return debug; }
    public void setDebug(boolean value) { debug = value; }
}
