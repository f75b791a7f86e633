/*
 * Creates and serializes guest credentials. createGuestAccount draws a random UUID as the id, a
 * user name of "guest-" plus a 10-character lowercased random suffix, and a 26-character password,
 * both random parts coming from randomString with one SecureRandom; toJsonArray writes each
 * account as an object with id, user and pass keys.
 */
package app.network;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xa.e_2;

public final class GuestAccounts {
    /**
     * The pattern text accepts one uppercase letter followed by up to 47 uppercase letters, digits
     * or underscores, so 1 to 48 characters in all.
     */
    public static final e_2 codePattern = new e_2("[A-Z][A-Z0-9_]{0,47}");

    public static JSONArray toJsonArray(List items) throws JSONException {
        items.getClass();
        JSONArray array = new JSONArray();
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            GuestAccount account = (GuestAccount) iterator.next();
            array.put(new JSONObject().put("id", account.guestId).put("user", account.guestUser).put("pass", account.guestPass));
        }

        return array;
    }

    /**
     * n of zero gives an empty string; a negative n makes the StringBuilder constructor throw
     * NegativeArraySizeException.
     */
    public static String randomString(int n, SecureRandom secureRandom) {
        secureRandom.getClass();
        StringBuilder sb = new StringBuilder(n);

        for (int i = 0; i < n; ++i) {
            // The alphabet holds 31 characters, matching nextInt(31), and leaves out I, L, O, 0
            // and 1; each character is drawn independently.
            sb.append("ABCDEFGHJKMNPQRSTUVWXYZ23456789".charAt(secureRandom.nextInt(31)));
        }

        return sb.toString();
    }

    public static GuestAccount createGuestAccount() {
        SecureRandom secureRandom = new SecureRandom();
        String id = UUID.randomUUID().toString();
        id.getClass();
        String suffix = randomString(10, secureRandom);
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the result the same on every device locale, so the suffix is always
        // lowercase ASCII from the alphabet.
        suffix = suffix.toLowerCase(locale);
        suffix.getClass();
        String user = "guest-".concat(suffix);
        String pass = randomString(26, secureRandom);
        return new GuestAccount(id, user, pass);
    }
}
