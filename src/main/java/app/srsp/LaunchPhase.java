/*
 * Names the six launch stages; each label is what ConnectionStore writes as a span's stage.
 */
package app.srsp;

public enum LaunchPhase {
    CredentialsFetch("credentials_fetch"),
    ProcessLaunch("process_launch"),
    DaemonReady("daemon_ready"),
    FdProtectionChannel("fd_protection_channel"),
    TunEstablish("tun_establish"),
    TunFdHandoff("tun_fd_handoff");

    public final String label;

    LaunchPhase(String label) {
        this.label = label;
    }
}
