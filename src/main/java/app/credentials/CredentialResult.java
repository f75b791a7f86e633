/*
 * Wraps the request object delivered back as a credential operation's result.
 */
package app.credentials;

import cyrelix.coroutines.RequestBase;

public final class CredentialResult {
    public final RequestBase request;

    public CredentialResult(RequestBase requestBase) {
        this.request = requestBase;
    }
}
