/*
 * Credential request base that rejects a null parameters bundle or an empty type string, the
 * latter after logging, both via NullPointerException.
 */
package app.credentials;

import cyrelix.coroutines.RequestBase;

import android.os.Bundle;

import style.Logger;

public class TypedCredentialRequest extends RequestBase {

    public TypedCredentialRequest(String type, Bundle parameters) {
        super(type, parameters);
        parameters.getClass();
        if (type.length() <= 0) {
            Logger.error("type should not be empty");
            throw null;
        }
    }
}
