/*
 * Holds the paused state of owner.launchWatchdog: a resume label, the saved session, creds and
 * index, and the last result. invokeSuspend stores the result, sets the label's top bit, then
 * calls launchWatchdog again with null arguments and this object.
 */
package app.srsp;

import com.cyrelix.vpn.domain.model.SrspCreds;

import continuation.ContinuationImpl;

public final class CredsContinuation extends ContinuationImpl {
    public int label;
    public final SrspAndroidManager owner;
    public DaemonLauncher session;
    public SrspCreds creds;
    public int savedIndex;
    public Object savedResult;
    public CredsContinuation(SrspAndroidManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = manager;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.launchWatchdog(null, 0, null, this);
    }
}
