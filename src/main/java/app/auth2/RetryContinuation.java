/*
 * Continuation object handed to AuthScreensKt.waitForGoogleSignIn; resuming it calls that function
 * again with this object.
 */
package app.auth2;

import kotlin.coroutines.Continuation;

import app.billing.MainViewModel;

public final class RetryContinuation extends ha.c_2 {
    public Object result;
    public int stateBits;
    public MainViewModel host;
    public boolean flag;

    /**
     * Saves the resumed value and sets bit 31 of stateBits before calling again with null and
     * false for the other arguments.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return AuthScreensKt.waitForGoogleSignIn(null, null, false, null, this);
    }

    public RetryContinuation(final Continuation continuation) {
        super((Continuation)continuation);
    }
}
