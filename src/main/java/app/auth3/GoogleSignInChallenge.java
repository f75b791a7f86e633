/*
 * Immutable challenge for one Google sign-in attempt, holding an attempt id, a server client id
 * and a nonce, all compared by value.
 */
package app.auth3;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInChallenge {
    public final String attemptId;
    public final String nonce;
    public final String serverClientId;

    /**
     * Arguments arrive as attemptId, serverClientId, nonce; all three are dereferenced in
     * hashCode, so none may be null.
     */
    public GoogleSignInChallenge(String str, String str2, String str3) {
        this.attemptId = str;
        this.serverClientId = str2;
        this.nonce = str3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoogleSignInChallenge)) {
            return false;
        }
        GoogleSignInChallenge googleSignInChallenge = (GoogleSignInChallenge) obj;
        // Every field must match; two challenges that differ only in nonce are unequal.
        return Intrinsics.areEqual(this.attemptId, googleSignInChallenge.attemptId) && Intrinsics.areEqual(this.serverClientId, googleSignInChallenge.serverClientId) && Intrinsics.areEqual(this.nonce, googleSignInChallenge.nonce);
    }

    public int hashCode() {
        // The nonce's hash is added last to the value combined from attemptId and serverClientId,
        // so changing only the nonce still changes the hash.
        return this.nonce.hashCode() + androidx.datastore.preferences.protobuf.j0_2.e(this.attemptId.hashCode() * 31, 31, this.serverClientId);
    }

    public String toString() {
        StringBuilder r = androidx.datastore.preferences.protobuf.j0_2.r("GoogleSignInChallenge(attemptId=", this.attemptId, ", serverClientId=", this.serverClientId, ", nonce=");
        return androidx.datastore.preferences.protobuf.j0_2.n(r, this.nonce, ")");
    }
}
