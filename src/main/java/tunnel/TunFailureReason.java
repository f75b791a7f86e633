/*
 * Reasons a tun setup can fail, each carrying a fixed lower-case code string in code, such as
 * establish_failed for EstablishFailed.
 */
package tunnel;

public enum TunFailureReason {
    PermissionMissing("permission_missing"),
    EstablishRejected("establish_rejected"),
    EstablishFailed("establish_failed"),
    DescriptorUnavailable("descriptor_unavailable"),
    DaemonExited("daemon_exited"),
    HandoffTimeout("handoff_timeout");
    
    public final String code;

    TunFailureReason(String str) {
        this.code = str;
    }
}
