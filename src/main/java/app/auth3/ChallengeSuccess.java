/*
 * Successful ChallengeResult wrapping a GoogleSignInChallenge, with equality, hash and text taken
 * from that challenge.
 */
package app.auth3;

public final class ChallengeSuccess extends ChallengeResult {
    public final GoogleSignInChallenge challenge;

    public ChallengeSuccess(GoogleSignInChallenge googleSignInChallenge) {
        this.challenge = googleSignInChallenge;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal when the wrapped challenges are equal by their own equals; challenge must be
        // non-null here and in hashCode.
        return (obj instanceof ChallengeSuccess) && this.challenge.equals(((ChallengeSuccess) obj).challenge);
    }

    public int hashCode() {
        return this.challenge.hashCode();
    }

    public String toString() {
        return "Success(challenge=" + this.challenge + ")";
    }
}
