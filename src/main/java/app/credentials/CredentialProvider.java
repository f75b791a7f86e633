/*
 * Contract for a credential backend that reports whether it is available and runs get or clear
 * operations, each taking a cancellation signal, an executor and a ResultCallback.
 */
package app.credentials;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public interface CredentialProvider {
    boolean isAvailableOnDevice();

    void onClearCredential(ClearCredentialRequest request, CancellationSignal cancellationSignal, Executor executor, ResultCallback callback);

    void onGetCredential(Context context, CredentialRequestOptions options, CancellationSignal cancellationSignal, Executor executor, ResultCallback callback);
}
