/*
 * Continuation object handed to AuthScreensKt.launchGoogleSignIn; resuming it calls that function
 * again with this object.
 */
package app.auth2;

import android.content.Context;

import kotlin.coroutines.Continuation;

import app.billing.MainViewModel;
import app.auth3.GoogleBrowserSignInSession;

public final class CredentialsContinuation extends ha.c_2 {
    public Object result;
    public int stateBits;
    public MainViewModel host;
    public Context context;
    public GoogleBrowserSignInSession request;
    public boolean flag;
    public long timeout;

    /**
     * Records the resumed value and sets bit 31 of stateBits, making it negative, before the call;
     * every other argument is null or false.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return AuthScreensKt.launchGoogleSignIn(null, null, null, false, this);
    }

    public CredentialsContinuation(final Continuation continuation) {
        super((Continuation)continuation);
    }
}
