/*
 * Passes each CredentialResponse given to apply, together with the captured cancellation signal,
 * executor and callback, to a static handler on CredentialProviderPlayServicesImpl. It follows the
 * same pattern as the Boolean and Void mappers in this package, but for response values.
 */
package credentials;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import app.credentials.ResultCallback;

import java.util.concurrent.Executor;

import app.functional.UnaryFunction;

import responses.CredentialResponse;

public final class ResponseResultMapper implements UnaryFunction {
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final ResultCallback callback;

    public ResponseResultMapper(CancellationSignal cancellationSignal, Executor executor, ResultCallback resultCallback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = resultCallback;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-null argument that is not a CredentialResponse fails the cast with
        // ClassCastException.
        return CredentialProviderPlayServicesImpl.$r8$lambda$nLqf08e3fIgSrrhjRatjutfw5fE(this.cancellationSignal, this.executor, this.callback, (CredentialResponse) obj);
    }
}
