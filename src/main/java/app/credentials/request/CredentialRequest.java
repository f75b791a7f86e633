/*
 * Builds two bundles from the server client id and origin, gives both the same auto-select flag
 * and priority value, and keeps the id, origin and credential type set as fields; an empty id
 * stops construction with an exception.
 */
package app.credentials.request;

import android.os.Bundle;

import ca.v_2;

import java.util.Set;

import r2.i0_2;

public final class CredentialRequest {
    public final Set credentialTypes;
    public final Bundle optionsBundle;
    public final String origin;
    public final Bundle requestBundle;
    public final String serverClientId;

    public CredentialRequest(String serverClientId, String origin) {
        Bundle requestData = y8.a_2.O(serverClientId, origin);
        Bundle optionsData = y8.a_2.O(serverClientId, origin);
        this.requestBundle = requestData;
        this.optionsBundle = optionsData;
        this.credentialTypes = v_2.f;
        // Both bundles get identical extras so the request and options copies stay in step.
        requestData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        optionsData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        requestData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        optionsData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        this.serverClientId = serverClientId;
        this.origin = origin;
        // Checked last, after both bundles are built and every field is set.
        if (serverClientId.length() <= 0) {
            i0_2.r("serverClientId should not be empty");
            throw null;
        }
    }
}
