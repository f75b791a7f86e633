/*
 * Resumption object for SessionController.runDaemonWatchdog: invokeSuspend stores the incoming
 * result, sets the top bit of state and calls runDaemonWatchdog again with this object last,
 * passing null and 0 for the other arguments.
 */
package app.srsp;

import com.cyrelix.vpn.domain.model.SrspCreds;

public final class TetherResult extends ha.c_2 {
    public Integer attempt;
    public long startedAt;
    public SrspCreds creds;
    public int retries;
    public Object result;
    public int state;
    public int stage;
    public ConnectionProbe service;
    public Process process;
    public final SessionController owner;

    public TetherResult(SessionController service, ha.c_2 continuation) {
        super(continuation);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return SessionController.runDaemonWatchdog(this.owner, null, 0, null, this);
    }
}
