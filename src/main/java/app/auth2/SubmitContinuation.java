/*
 * Continuation object handed to AuthScreensKt.signInWithGoogle; resuming it calls that function
 * again with this object as the last argument.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;

import kotlin.coroutines.Continuation;

import app.auth3.GoogleSignInChallenge;
import app.billing.MainViewModel;
import app.signin.google.GoogleSignInHelper;

public final class SubmitContinuation extends ha.c_2 {
    public Object result;
    public int stateBits;
    public MainViewModel host;
    public Context context;
    public GoogleSignInHelper listener;
    public Activity activity;
    public GoogleSignInChallenge account;
    public String email;
    public boolean forceRefresh;

    /**
     * The result is stored and 0x80000000 is ORed into stateBits first; all five object arguments
     * are null and the boolean is false.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return AuthScreensKt.signInWithGoogle(null, null, null, null, null, false, this);
    }

    public SubmitContinuation(final Continuation continuation) {
        super((Continuation)continuation);
    }
}
