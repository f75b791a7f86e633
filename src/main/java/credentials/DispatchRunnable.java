/*
 * Delivers one fixed outcome to a ResultCallback, chosen by an integer kind. Kinds 0 to 7 each
 * forward the callback to a different static handler on CredentialProviderPlayServicesImpl. Kind 8
 * reports missing provider data, and every other kind reports a failure to launch the selector UI.
 * Each run calls exactly one branch and then returns.
 */
package credentials;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import app.credentials.ResultCallback;

import exceptions.Callback;

public final class DispatchRunnable implements Runnable {
    /**
     * Any value outside 0 to 8, negative ones included, takes the default branch, so an unexpected
     * kind is reported as the selector UI error.
     */
    public final int kind;
    public final ResultCallback callback;

    public DispatchRunnable(ResultCallback resultCallback, int i) {
        this.kind = i;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$hCjUIdJpkFZZ_R4jPEVDfW9xTXk(this.callback);
                return;
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$e26_TJ45BetGQtJZIcAQ5s9rm3c(this.callback);
                return;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$v2_cK85gsZZQw32xnN1qU13GbKQ(this.callback);
                return;
            case 3:
                CredentialProviderPlayServicesImpl.$r8$lambda$eKxW_gs1lUPICybr1syVFaQsVp0(this.callback);
                return;
            case 4:
                CredentialProviderPlayServicesImpl.$r8$lambda$Ihv58f5pMoRXgwamKrVy__HtLYM(this.callback);
                return;
            case 5:
                CredentialProviderPlayServicesImpl.$r8$lambda$v5kLi_w59Ybz8Cu6DmJc3hm3YW4(this.callback);
                return;
            case 6:
                CredentialProviderPlayServicesImpl.$r8$lambda$ZmeORH0b9a1FJ17DY04w0WU6DDE(this.callback);
                return;
            case 7:
                CredentialProviderPlayServicesImpl.$r8$lambda$27hAKj8hhFiHQnNA1lTKsiG_Oxw(this.callback);
                return;
            case 8:
                // Kind 8 and the default both wrap a fixed message in the Callback exception type
                // and send it through onError, not through a static handler.
                this.callback.onError(new Callback("No provider data returned."));
                return;
            default:
                this.callback.onError(new Callback("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
        }
    }
}
