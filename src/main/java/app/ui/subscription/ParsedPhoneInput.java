/*
 * Pairs a phone country with a string of national digits. Equality and hash code are field-wise
 * over both values, and the string form names both fields.
 */
package app.ui.subscription;

public final class ParsedPhoneInput {
    public final PhoneCountry country;
    public final String nationalDigits;

    public ParsedPhoneInput(PhoneCountry phoneCountry, String str) {
        this.country = phoneCountry;
        this.nationalDigits = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParsedPhoneInput)) {
            return false;
        }
        ParsedPhoneInput parsedPhoneInput = (ParsedPhoneInput) obj;
        return this.country.equals(parsedPhoneInput.country) && this.nationalDigits.equals(parsedPhoneInput.nationalDigits);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × country hash + digits hash, which is consistent with the field-wise
        // equals. For example, hashes of 2 and 5 give 67.
        return this.nationalDigits.hashCode() + this.country.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ParsedPhoneInput(country=" + this.country + ", nationalDigits=" + this.nationalDigits + ")";
    }
}
