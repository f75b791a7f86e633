/*
 * Holds the list of credential options for a request and validates it on construction.
 */
package app.credentials;

import java.util.List;

import app.credentials.request.CredentialRequest;

import style.Logger;

public final class CredentialRequestOptions {
    public final List options;

    public CredentialRequestOptions(List options) {
        this.options = options;
        // An empty list is logged and rejected; throw null raises a NullPointerException, so no
        // instance is produced.
        if (options.isEmpty()) {
            Logger.error("credentialOptions should not be empty");
            throw null;
        }
        if (options.size() > 1) {
            // Iterating casts every option to CredentialRequest.
            if (!options.isEmpty()) {
                for (CredentialRequest request : (List<CredentialRequest>) options) {
                }
            }
            for (CredentialRequest request : (List<CredentialRequest>) this.options) {
            }
        }
    }
}
