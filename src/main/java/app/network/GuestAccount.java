/*
 * Immutable guest credential made of an id, a user name and a password. equals compares all three
 * strings and hashCode folds all three in through j0_2.e, so equal accounts hash alike; toString
 * prints only the id and the user.
 */
package app.network;

import androidx.datastore.preferences.protobuf.j0_2;

public final class GuestAccount {
    public final String guestId;
    public final String guestPass;
    public final String guestUser;

    public GuestAccount(String str, String str2, String str3) {
        this.guestId = str;
        this.guestUser = str2;
        this.guestPass = str3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuestAccount)) {
            return false;
        }
        GuestAccount guestAccount = (GuestAccount) obj;
        return this.guestId.equals(guestAccount.guestId) && this.guestUser.equals(guestAccount.guestUser) && this.guestPass.equals(guestAccount.guestPass);
    }

    public final int hashCode() {
        return this.guestPass.hashCode() + j0_2.e(this.guestId.hashCode() * 31, 31, this.guestUser);
    }

    /**
     * The password is left out of the text, so printing or logging an account does not reveal it.
     */
    public final String toString() {
        return j0_2.l("ShareGuest(id=", this.guestId, ", user=", this.guestUser, ")");
    }
}
