/*
 * Delivers a stored FailureResult to a ResultCallback when run. Kind 0 hands the callback and the
 * result to a static handler on CredentialProviderPlayServicesImpl, and every other kind passes
 * the result's error straight to onError.
 */
package credentials;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import app.credentials.ResultCallback;

import results.FailureResult;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final FailureResult result;
    public final ResultCallback callback;

    public ResultRunnable(ResultCallback resultCallback, FailureResult failureResult, int i) {
        this.kind = i;
        this.callback = resultCallback;
        this.result = failureResult;
    }

    @Override
    public final void run() {
        int i = this.kind;
        FailureResult failureResult = this.result;
        ResultCallback resultCallback = this.callback;
        // Case 1 and the default run the same code, so kind 1 and any unexpected kind behave the
        // same way.
        switch (i) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(resultCallback, failureResult);
                return;
            case 1:
                resultCallback.onError(failureResult.error);
                return;
            default:
                resultCallback.onError(failureResult.error);
                return;
        }
    }
}
