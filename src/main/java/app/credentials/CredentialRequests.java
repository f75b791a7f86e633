/*
 * Static helpers over the android.credentials and input-method builders, each forwarding to a
 * single platform call; warmUp, tearDown and reset do nothing.
 */
package app.credentials;

import android.credentials.ClearCredentialStateRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class CredentialRequests {
    public static void warmUp() {
    }

    public static void tearDown() {
    }

    public static ClearCredentialStateRequest createClearRequest(Bundle bundle) {
        return new ClearCredentialStateRequest(bundle);
    }

    /**
     * Marks the option so that only a system credential provider may satisfy it.
     */
    public static CredentialOption.Builder requireSystemProvider(CredentialOption.Builder builder) {
        return builder.setIsSystemProviderRequired(true);
    }

    /**
     * The first bundle is the credential retrieval data and the second the candidate query data,
     * matching the platform builder's parameter order; the type string is fixed to the Google ID
     * token credential type.
     */
    public static CredentialOption.Builder createGoogleIdOption(Bundle bundle, Bundle bundle2) {
        return new CredentialOption.Builder("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
                bundle, bundle2);
    }

    public static GetCredentialRequest.Builder createGetRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }

    public static void reset() {
    }

    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption credentialOption) {
        builder.addCredentialOption(credentialOption);
    }

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
        builder.addVisibleLineBounds(f, f2, f3, f4);
    }
}
