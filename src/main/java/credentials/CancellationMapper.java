/*
 * Captures a cancellation signal, executor and callback, and on apply passes them with the value
 * to a static handler on CredentialProviderPlayServicesImpl, for completions that carry no result
 * value.
 */
package credentials;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import app.credentials.ResultCallback;

import java.util.concurrent.Executor;

import app.functional.UnaryFunction;

public final class CancellationMapper implements UnaryFunction {
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final ResultCallback callback;

    public CancellationMapper(CancellationSignal cancellationSignal, Executor executor, ResultCallback resultCallback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = resultCallback;
    }

    @Override
    public final Object apply(Object obj) {
        // The Void cast succeeds only for null, the one ordinary Void value; any other object
        // throws ClassCastException.
        return CredentialProviderPlayServicesImpl.$r8$lambda$CkXA6uyZF5r3Uy4uE_kF2MrG3TY(this.cancellationSignal, this.executor, this.callback, (Void) obj);
    }
}
