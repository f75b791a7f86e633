/*
 * Adapts a Boolean value into a call on a static CredentialProviderPlayServicesImpl handler,
 * passing along the cancellation signal, executor and callback captured at construction so that
 * the handler receives them together with the value.
 */
package credentials;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import app.credentials.ResultCallback;

import java.util.concurrent.Executor;

import app.functional.UnaryFunction;

public final class BooleanResultMapper implements UnaryFunction {
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final ResultCallback callback;

    public BooleanResultMapper(CancellationSignal cancellationSignal, Executor executor, ResultCallback resultCallback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = resultCallback;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-null argument that is not a Boolean fails the cast with ClassCastException before
        // the handler runs.
        return CredentialProviderPlayServicesImpl.$r8$lambda$pdpGIYvPEfq_hpYnJSMZXGd3BSQ(this.cancellationSignal, this.executor, this.callback, (Boolean) obj);
    }
}
