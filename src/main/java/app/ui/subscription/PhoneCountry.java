/*
 * Describes one dialing country. From its digit groups it derives a total digit count, and from
 * the dial code a separate digits field. Equality and hashing use only the four constructor
 * inputs, because both derived fields follow from those inputs.
 */
package app.ui.subscription;

import androidx.datastore.preferences.protobuf.j0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ca.m_2;
import xa.g_2;

public final class PhoneCountry {
    public final String displayName;
    /**
     * Sum of groupSizes, computed once in the constructor; e.g. [2, 3, 4] gives 9.
     */
    public final int digitCount;
    public final String dialCode;
    public final String dialDigits;
    public final List groupSizes;
    public final String isoCode;

    public PhoneCountry(String isoCode, String displayName, String dialCode, List groupSizes) {
        this.isoCode = isoCode;
        this.displayName = displayName;
        this.dialCode = dialCode;
        this.groupSizes = groupSizes;
        // Each letter is shifted by 127397, e.g. 'U' (85) becomes 127482, and Character.toChars
        // returns a surrogate pair for that value. isoCode must not be null, since length() is
        // called on it.
        if (isoCode.length() == 2) {
            // Builds the regional-indicator flag emoji; the joined result is not kept
            String upperCase = isoCode.toUpperCase(Locale.ROOT);
            ArrayList arrayList = new ArrayList(upperCase.length());
            for (int i = 0; i < upperCase.length(); i++) {
                char[] chars = Character.toChars(upperCase.charAt(i) + 127397);
                arrayList.add(new String(chars));
            }
            m_2.k0(arrayList, "", null, null, null, 62);
        }
        Iterator it = this.groupSizes.iterator();
        int sum = 0;
        while (it.hasNext()) {
            sum += ((Number) it.next()).intValue();
        }
        this.digitCount = sum;
        this.dialDigits = g_2.Q(this.dialCode, "+");
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PhoneCountry) {
                PhoneCountry phoneCountry = (PhoneCountry) other;
                // Only the four constructor inputs are compared; digitCount and dialDigits depend
                // on them alone, so equal inputs always give equal derived fields.
                if (this.isoCode.equals(phoneCountry.isoCode) && this.displayName.equals(phoneCountry.displayName) && this.dialCode.equals(phoneCountry.dialCode) && this.groupSizes.equals(phoneCountry.groupSizes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, so equal objects hash alike.
        return this.groupSizes.hashCode() + j0_2.e(j0_2.e(this.isoCode.hashCode() * 31, 31, this.displayName), 31, this.dialCode);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PhoneCountry(isoCode=");
        sb.append(this.isoCode);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", dialCode=");
        sb.append(this.dialCode);
        sb.append(", groupSizes=");
        sb.append(this.groupSizes);
        sb.append(")");
        return sb.toString();
    }
}
