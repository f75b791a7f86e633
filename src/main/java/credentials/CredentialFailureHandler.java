/*
 * Handles a failed credential task in one of two ways, chosen by which constructor built the
 * instance. Kind 0 hands the exception, with its owner and request, to a static handler on
 * CredentialProviderPlayServicesImpl. Kind 1 retries the request through a sign-in intent
 * controller or a GIS controller. The owner and request fields are typed Object and are cast back
 * in onFailure, so each kind must come only from its own constructor.
 */
package credentials;

import app.credentials.CredentialRequestOptions;
import credentialapi.GetCredentialRequest;
import app.credentials.ResultCallback;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Log;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import framework.ContextRef;

import gis.GisCredentialController;

import java.util.Iterator;
import java.util.concurrent.Executor;

import options.SignInIntentOption;

import signin.SignInIntentController;

import tasks.FailureCallback;

public final class CredentialFailureHandler implements FailureCallback {
    /**
     * The first constructor sets 0 and the second sets 1; any value other than 0 takes the retry
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Object request;

    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final ResultCallback callback;

    public CredentialFailureHandler(CredentialProviderPlayServicesImpl credentialProviderPlayServicesImpl, GetCredentialRequest getCredentialRequest, CancellationSignal cancellationSignal, Executor executor, ResultCallback resultCallback) {
        this.kind = 0;
        this.owner = credentialProviderPlayServicesImpl;
        this.request = getCredentialRequest;
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = resultCallback;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$1UTL_i4hwhJk_BYM4Zcx0ZRJ19w((CredentialProviderPlayServicesImpl) this.owner, (GetCredentialRequest) this.request, this.cancellationSignal, this.executor, this.callback, exc);
                return;
            default:
                ContextRef contextRef = (ContextRef) this.owner;
                CredentialRequestOptions requestOptions = (CredentialRequestOptions) this.request;
                // When the context reference yields null, the failure is dropped: nothing is
                // retried and the callback is never called.
                Context context = (Context) contextRef.contextReference.get();
                if (context != null) {
                    // A sign-in intent option takes the sign-in intent flow; anything else falls back to the GIS flow.
                    Iterator iterator = requestOptions.options.iterator();
                    while (iterator.hasNext()) {
                        // The first SignInIntentOption found ends the loop, so later options are
                        // not examined; for example, options [other, SignInIntentOption] still
                        // launch the sign-in intent controller.
                        if (iterator.next() instanceof SignInIntentOption) {
                            Log.w("GetCredentialController", "Pre-u credman get flow failed for get sign in intent; retrying with gis flow");
                            new SignInIntentController(context).launch(requestOptions, this.cancellationSignal, this.executor, this.callback);
                            return;
                        }
                    }
                    Log.w("GetCredentialController", "Pre-u credman get flow failed; retrying with gis flow");
                    // Reached only when no option is a SignInIntentOption, which includes an empty
                    // options list.
                    new GisCredentialController(context).start(requestOptions, this.cancellationSignal, this.executor, this.callback);
                }
                return;
        }
    }

    /**
     * Its argument order differs from the first constructor: the callback comes before the
     * executor and the signal comes last, so callers must follow this order.
     */
    public CredentialFailureHandler(ContextRef contextRef, CredentialRequestOptions requestOptions, ResultCallback resultCallback, Executor executor, CancellationSignal cancellationSignal) {
        this.kind = 1;
        this.owner = contextRef;
        this.request = requestOptions;
        this.callback = resultCallback;
        this.executor = executor;
        this.cancellationSignal = cancellationSignal;
    }
}
