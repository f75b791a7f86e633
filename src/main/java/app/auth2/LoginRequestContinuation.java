/*
 * Continuation object handed to AuthScreensKt.openTelegramBot; resuming it calls that function
 * again with this object.
 */
package app.auth2;

import android.content.Context;

import kotlin.coroutines.Continuation;

import app.billing.MainViewModel;

public final class LoginRequestContinuation extends ha.c_2 {
    public Object result;
    public int stateBits;
    public MainViewModel host;
    public Context context;
    public v0.x0_2 onDone;
    public v0.x0_2 onError;
    public boolean forceRefresh;

    /**
     * Stores the resumed value and ORs 0x80000000 into stateBits before the call; every other
     * argument is null or false.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return AuthScreensKt.openTelegramBot(null, null, null, null, false, this);
    }

    public LoginRequestContinuation(final Continuation continuation) {
        super((Continuation)continuation);
    }
}
