/*
 * Successful token result carrying a token and an optional account email, with equality, hashing
 * and text built from both fields.
 */
package app.auth3;

import kotlin.jvm.internal.Intrinsics;

public final class AuthTokenSuccess extends TokenResult {
    public final String accountEmail;
    public final String token;

    /**
     * Arguments arrive as token then email, the reverse of the field declarations, so callers must
     * keep this order.
     */
    public AuthTokenSuccess(String str, String str2) {
        this.token = str;
        this.accountEmail = str2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthTokenSuccess)) {
            return false;
        }
        AuthTokenSuccess authTokenSuccess = (AuthTokenSuccess) obj;
        return Intrinsics.areEqual(this.token, authTokenSuccess.token) && Intrinsics.areEqual(this.accountEmail, authTokenSuccess.accountEmail);
    }

    public int hashCode() {
        // token must be non-null because its hash is taken directly; a null accountEmail adds 0,
        // so token hash 5 with no email gives 5 * 31 = 155.
        int hashCode = this.token.hashCode() * 31;
        String str = this.accountEmail;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        return androidx.datastore.preferences.protobuf.j0_2.l("Success(token=", this.token, ", accountEmail=", this.accountEmail, ")");
    }
}
