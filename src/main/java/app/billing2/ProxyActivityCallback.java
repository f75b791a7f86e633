/*
 * Handles the result of a flow launched by ProxyBillingActivityV2, turns the returned intent into
 * a billing response code through t_2.e, and forwards that code with extras to the activity's
 * ResultReceiver for the chosen mode. Unexpected outcomes are logged. Every branch ends with
 * finish, so the proxy activity closes after a single result whatever the outcome.
 */
package app.billing2;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.t_2;

public final class ProxyActivityCallback implements g.b_2 {
    public final int mode;
    public final ProxyBillingActivityV2 activity;

    public ProxyActivityCallback(ProxyBillingActivityV2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode 0: alternative billing only dialog, 1: external offer flow, otherwise: billing program info dialog
    @Override
    public final void a(Object object) {
        int mode = this.mode;

        // The activity result code is in f and the returned intent, which may be null, is in g.
        g.a_2 result = (g.a_2) object;
        switch (mode) {
            case 0:
                Intent intent = result.g;
                int responseCode = t_2.e(intent, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = activity.G;
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
                }
                int i4 = result.f;
                // Logs unless the activity result is RESULT_OK (-1) and the billing code is 0; the
                // code has already been forwarded either way.
                if (i4 != -1 || responseCode != 0) {
                    t_2.h("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + i4 + " and billing's responseCode: " + responseCode);
                }
                activity.finish();
                return;

            case 1:
                Intent intent2 = result.g;
                int i10 = result.f;
                Bundle extras = intent2 == null ? null : intent2.getExtras();
                // Only this mode changes what is sent on a non-OK result: an empty Bundle stands
                // in for missing extras, and error reason 134 plus a details message are added
                // before sending.
                if (i10 != -1) {
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    t_2.h("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + i10);
                    extras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
                    extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + i10);
                }
                int responseCode2 = t_2.e(intent2, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver2 = activity.I;
                if (resultReceiver2 != null) {
                    resultReceiver2.send(responseCode2, extras);
                } else {
                    t_2.h("ProxyBillingActivityV2", "External offer flow result receiver is null");
                }
                // A nonzero code is logged here but was still the one forwarded above.
                if (responseCode2 != 0) {
                    t_2.h("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + responseCode2);
                }
                activity.finish();
                return;

            default:
                Intent intent3 = result.g;
                int responseCode3 = t_2.e(intent3, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver3 = activity.K;
                if (resultReceiver3 != null) {
                    resultReceiver3.send(responseCode3, intent3 == null ? null : intent3.getExtras());
                }
                int i11 = result.f;
                if (i11 != -1 || responseCode3 != 0) {
                    t_2.h("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + i11 + " and billing's responseCode: " + responseCode3);
                }
                activity.finish();

        }
    }
}
