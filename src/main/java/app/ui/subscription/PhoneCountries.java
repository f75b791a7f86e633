/*
 * Holds a fixed table of phone countries and looks entries up by ISO code. Each entry has an ISO
 * code, a display name, a dial code and digit group sizes. The static initializer builds the table
 * and a derived ordering once, before any lookup can run. findByCode is the base scan, and
 * requireByCode wraps it for codes that must exist. fromLanguageTag picks a default entry from the
 * device locale's country, then from the language part of a tag, and finally falls back to the
 * United States entry.
 */
package app.ui.subscription;

import ca.m_2;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import r2.i0_2;
import sorting.ComparatorByDialCode;
import app.fetch2.a_2;
import xa.g_2;

public abstract class PhoneCountries {
    /**
     * Twenty-four entries in declaration order; RU and KZ share the dial code +7, so a dial code
     * alone does not identify one entry.
     */
    public static final List COUNTRIES;
    /**
     * Derived from COUNTRIES by m_2.t0 with a ComparatorByDialCode(2); COUNTRIES itself keeps
     * declaration order.
     */
    public static final List sortedCountries;

    static {
        // These two lengths are boxed once and reused, while the other sizes are written as
        // literals. A list's sum is the national number length, e.g. US 3+3+4 = 10 and FR
        // 1+2+2+2+2 = 9.
        Integer subscriberLength = 3;
        Integer secondaryLength = 4;
        COUNTRIES = a_2.B(new PhoneCountry[]{new PhoneCountry("US", "United States", "+1", a_2.B(new Integer[]{subscriberLength, subscriberLength, secondaryLength})), new PhoneCountry("GB", "United Kingdom", "+44", a_2.B(new Integer[]{secondaryLength, subscriberLength, secondaryLength})), new PhoneCountry("RU", "Россия", "+7", a_2.B(new Integer[]{subscriberLength, subscriberLength, 2, 2})), new PhoneCountry("KZ", "Kazakhstan", "+7", a_2.B(new Integer[]{subscriberLength, subscriberLength, 2, 2})), new PhoneCountry("ES", "España", "+34", a_2.B(new Integer[]{subscriberLength, subscriberLength, subscriberLength})), new PhoneCountry("FR", "France", "+33", a_2.B(new Integer[]{1, 2, 2, 2, 2})), new PhoneCountry("PT", "Portugal", "+351", a_2.B(new Integer[]{subscriberLength, subscriberLength, subscriberLength})), new PhoneCountry("BR", "Brasil", "+55", a_2.B(new Integer[]{2, 5, secondaryLength})), new PhoneCountry("CN", "中国", "+86", a_2.B(new Integer[]{subscriberLength, secondaryLength, secondaryLength})), new PhoneCountry("IN", "India", "+91", a_2.B(new Integer[]{5, 5})), new PhoneCountry("ID", "Indonesia", "+62", a_2.B(new Integer[]{subscriberLength, subscriberLength, secondaryLength, subscriberLength})), new PhoneCountry("SA", "Saudi Arabia", "+966", a_2.B(new Integer[]{2, 3, 4})), new PhoneCountry("AE", "United Arab Emirates", "+971", a_2.B(new Integer[]{2, 3, 4})), new PhoneCountry("ET", "Eesti", "+372", a_2.B(new Integer[]{secondaryLength, secondaryLength})), new PhoneCountry("BD", "বাংলাদেশ", "+880", a_2.B(new Integer[]{secondaryLength, 6})), new PhoneCountry("DE", "Deutschland", "+49", a_2.B(new Integer[]{subscriberLength, subscriberLength, secondaryLength, subscriberLength})), new PhoneCountry("NL", "Nederland", "+31", a_2.B(new Integer[]{2, subscriberLength, secondaryLength})), new PhoneCountry("BE", "Belgique", "+32", a_2.B(new Integer[]{subscriberLength, 2, 2, 2})), new PhoneCountry("UA", "Україна", "+380", a_2.B(new Integer[]{2, subscriberLength, 2, 2})), new PhoneCountry("TR", "Türkiye", "+90", a_2.B(new Integer[]{subscriberLength, subscriberLength, secondaryLength})), new PhoneCountry("IT", "Italia", "+39", a_2.B(new Integer[]{subscriberLength, subscriberLength, secondaryLength})), new PhoneCountry("PL", "Polska", "+48", a_2.B(new Integer[]{subscriberLength, subscriberLength, subscriberLength})), new PhoneCountry("JP", "日本", "+81", a_2.B(new Integer[]{2, secondaryLength, secondaryLength})), new PhoneCountry("KR", "대한민국", "+82", a_2.B(new Integer[]{2, secondaryLength, secondaryLength}))});
        // Must follow the COUNTRIES assignment, because it reads that list.
        sortedCountries = m_2.t0(COUNTRIES, new ComparatorByDialCode(2));
    }

    /**
     * Linear, case-insensitive scan of isoCode, so "us" finds the US entry. Returns null when
     * nothing matches, including for a null code, since equalsIgnoreCase(null) is false.
     */
    public static PhoneCountry findByCode(String code) {
        Iterator it = COUNTRIES.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((PhoneCountry) next).isoCode.equalsIgnoreCase(code)) {
                    return (PhoneCountry) next;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * The languageTag is only consulted after the default locale's country fails to match. A
     * device in Brazil returns BR even for the tag "ru". A locale country outside the table with
     * the tag "pt-BR" gives "pt" and thus PT, not BR.
     */
    public static PhoneCountry fromLanguageTag(String languageTag) {
        Locale locale = Locale.getDefault();
        PhoneCountry findByCode = findByCode(locale.getCountry());
        if (findByCode != null) {
            return findByCode;
        }
        // Falls back to the language part of the tag when the locale's country is not listed
        String substringBefore = g_2.X(languageTag, '-');
        // Switches on the hash of the language code and confirms with equals; e.g. "ar" hashes to
        // 97*31 + 114 = 3121. Unlisted languages fall through to US, including de and it, even
        // though those countries are in the table.
        switch (substringBefore.hashCode()) {
            case 3121:
                if (substringBefore.equals("ar")) {
                    return requireByCode("SA");
                }
                break;
            case 3148:
                if (substringBefore.equals("bn")) {
                    return requireByCode("BD");
                }
                break;
            case 3246:
                if (substringBefore.equals("es")) {
                    return requireByCode("ES");
                }
                break;
            case 3247:
                if (substringBefore.equals("et")) {
                    return requireByCode("ET");
                }
                break;
            case 3276:
                if (substringBefore.equals("fr")) {
                    return requireByCode("FR");
                }
                break;
            case 3329:
                if (substringBefore.equals("hi")) {
                    return requireByCode("IN");
                }
                break;
            case 3355:
                if (substringBefore.equals("id")) {
                    return requireByCode("ID");
                }
                break;
            case 3588:
                if (substringBefore.equals("pt")) {
                    return requireByCode("PT");
                }
                break;
            case 3651:
                if (substringBefore.equals("ru")) {
                    return requireByCode("RU");
                }
                break;
            case 3886:
                if (substringBefore.equals("zh")) {
                    return requireByCode("CN");
                }
                break;
        }
        // Every code passed to requireByCode in this method exists in COUNTRIES, so each of these
        // lookups finds an entry.
        return requireByCode("US");
    }

    /**
     * Used for codes that must be in the table. On a miss it passes a message naming the code to
     * i0_2.o and then returns null.
     */
    public static PhoneCountry requireByCode(String code) {
        PhoneCountry findByCode = findByCode(code);
        if (findByCode != null) {
            return findByCode;
        }
        i0_2.o("Phone country " + code + " is not configured");
        return null;
    }
}
