// Stand-in for the project's HTTP API server (not served here): the in-memory state of the
// replacement server in stubs/api-server — accounts, one-time codes, sessions and tokens, devices
// and their HMAC keys, and the log that codes are written to instead of being sent.
package stubs.api;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import stubs.api.Http.ApiError;
import stubs.api.Http.Call;

final class World {
    /** How long a one-time code can be used (the send responses' ttl_sec). */
    static final long CODE_TTL_SEC = 600;
    /** How long before a still unused code may be replaced (resend_cooldown_seconds). */
    static final long RESEND_COOLDOWN_SEC = 60;
    /** Wrong guesses before a code is void. */
    static final int MAX_CODE_ATTEMPTS = 5;
    /** Lifetime of an access token; the refresh token lives until it is used or revoked. */
    static final long ACCESS_TTL_SEC = 3600;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern PHONE = Pattern.compile("^\\+[0-9]{7,15}$");

    final SecureRandom random = new SecureRandom();
    final Catalog catalog;
    /** "http://127.0.0.1:PORT/", set once the socket is bound. */
    String baseUrl = "";

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessionsByAccess = new HashMap<>();
    final Map<String, Session> sessionsByRefresh = new HashMap<>();
    /** Newest code per account key ("email:..." / "phone:..."). */
    final Map<String, Code> codes = new HashMap<>();
    private long nextAccountId = 1;

    World(Catalog catalog) {
        this.catalog = catalog;
    }

    // ----- model -----

    static final class Account {
        final long id;
        final String key;
        String email;
        String phone;
        boolean phoneVerified;
        Instant subscriptionEnd;
        String planType;
        String planName;
        int maxConnections;
        final String networkKey;
        final Map<String, Device> devices = new LinkedHashMap<>();

        Account(long id, String key, String networkKey) {
            this.id = id;
            this.key = key;
            this.networkKey = networkKey;
        }

        String displayName() {
            if (email != null) return email.substring(0, email.indexOf('@'));
            return phone;
        }
    }

    static final class Device {
        final String id;
        final String deviceClass;
        final String bucket;
        Instant lastSeen;
        String lastIp;
        String userAgent;
        boolean revoked;
        String hmacKey;
        String keyId;

        Device(String id) {
            this.id = id;
            // Same prefixes as the client's AndroidPlatformProfile: the class is the form factor,
            // the bucket is the device class header (phones and tablets share "android").
            String lower = id.toLowerCase(Locale.ROOT);
            if (lower.startsWith("android-tablet-")) { deviceClass = "tablet"; bucket = "android"; }
            else if (lower.startsWith("androidtv-")) { deviceClass = "tv"; bucket = "tv"; }
            else if (lower.startsWith("automotive-")) { deviceClass = "automotive"; bucket = "automotive"; }
            else { deviceClass = "mobile"; bucket = "android"; }
        }

        String name() {
            switch (deviceClass) {
                case "tablet": return "Android tablet";
                case "tv": return "Android TV";
                case "automotive": return "Android Automotive";
                default: return "Android phone";
            }
        }
    }

    static final class Session {
        final Account account;
        final String deviceId;
        String accessToken;
        String refreshToken;
        Instant accessExpires;
        boolean revoked;

        Session(Account account, String deviceId) {
            this.account = account;
            this.deviceId = deviceId;
        }
    }

    static final class Code {
        final String value;
        final Instant sentAt;
        final Instant expiresAt;
        int attempts;
        boolean used;

        Code(String value, Instant sentAt) {
            this.value = value;
            this.sentAt = sentAt;
            this.expiresAt = sentAt.plusSeconds(CODE_TTL_SEC);
        }
    }

    // ----- helpers -----

    static Instant now() {
        return Instant.now();
    }

    void log(String line) {
        System.out.println("[api-server] " + line);
        System.out.flush();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Lower-cased, trimmed e-mail; 400 when blank or malformed. */
    static String normalizeEmail(String raw) {
        String email = raw == null ? "" : raw.trim().toLowerCase(Locale.ROOT);
        if (email.isEmpty()) throw new ApiError(400, "E-mail is required");
        if (!EMAIL.matcher(email).matches()) throw new ApiError(400, "Enter a valid e-mail address");
        return email;
    }

    /** "+" and digits only ("+7 (999) 123-45-67" -> "+79991234567"); 400 when not a phone number. */
    static String normalizePhone(String raw) {
        String digits = raw == null ? "" : raw.replaceAll("[\\s()\\-.]", "");
        if (digits.isEmpty()) throw new ApiError(400, "Phone is required");
        if (!digits.startsWith("+")) digits = "+" + digits;
        if (!PHONE.matcher(digits).matches()) throw new ApiError(400, "Enter a valid phone number");
        return digits;
    }

    /** Account key of an e-mail address or a phone number, as the public API takes them. */
    static String keyOf(String emailOrPhone) {
        return emailOrPhone.contains("@") ? "email:" + normalizeEmail(emailOrPhone) : "phone:" + normalizePhone(emailOrPhone);
    }

    Account account(String key) {
        Account a = accounts.get(key);
        if (a == null) {
            a = new Account(nextAccountId++, key, "nk-" + hex(6));
            if (key.startsWith("email:")) a.email = key.substring(6);
            else a.phone = key.substring(6);
            accounts.put(key, a);
            log("account " + a.id + " created for " + key.substring(6));
        }
        return a;
    }

    boolean hasActiveSubscription(Account a) {
        return a.subscriptionEnd != null && a.subscriptionEnd.isAfter(now());
    }

    void extendSubscription(Account a, int days, String planType, String planName) {
        Instant from = hasActiveSubscription(a) ? a.subscriptionEnd : now();
        a.subscriptionEnd = from.plus(Duration.ofDays(days));
        a.planType = planType;
        a.planName = planName;
        a.maxConnections = 5;
        log("subscription of " + a.key.substring(6) + ": " + planType + " until " + Http.iso(a.subscriptionEnd));
    }

    // ----- one-time codes -----

    /** Makes a new 6-digit code for [key] and writes it to the log instead of sending it. */
    Code issueCode(String key, String channel) {
        Instant t = now();
        Code old = codes.get(key);
        if (old != null && !old.used && t.isBefore(old.expiresAt)) {
            long wait = RESEND_COOLDOWN_SEC - Duration.between(old.sentAt, t).getSeconds();
            if (wait > 0) {
                throw new ApiError(429, "Please wait " + wait + " seconds before requesting a new code", "RESEND_COOLDOWN")
                        .with("resend_cooldown_seconds", Http.toJson(wait));
            }
        }
        Code code = new Code(String.format("%06d", random.nextInt(1_000_000)), t);
        codes.put(key, code);
        log("one-time code for " + channel + " " + key.substring(6) + ": " + code.value
                + " (valid " + CODE_TTL_SEC + " s; sent to this log only)");
        return code;
    }

    /** Checks [given] against the newest code of [key] and uses it up on success. */
    void checkCode(String key, String given) {
        Code code = codes.get(key);
        if (code == null || code.used) throw new ApiError(400, "No active code. Request a new one.", "CODE_NOT_FOUND");
        if (!now().isBefore(code.expiresAt)) {
            code.used = true;
            throw new ApiError(400, "The code has expired. Request a new one.", "CODE_EXPIRED");
        }
        if (code.attempts >= MAX_CODE_ATTEMPTS) throw new ApiError(429, "Too many attempts. Request a new code.", "CODE_ATTEMPTS");
        String digits = given == null ? "" : given.replaceAll("\\D", "");
        if (!MessageDigest.isEqual(digits.getBytes(StandardCharsets.UTF_8), code.value.getBytes(StandardCharsets.UTF_8))) {
            code.attempts++;
            if (code.attempts >= MAX_CODE_ATTEMPTS) code.used = true;
            throw new ApiError(400, "Invalid code", "CODE_INVALID");
        }
        code.used = true;
    }

    // ----- sessions -----

    Session signIn(Account a, String deviceId, Call call) {
        String did = deviceId == null || deviceId.isBlank() ? call.header("X-Device-Id") : deviceId.trim();
        if (did != null && !did.isEmpty()) {
            Device d = touchDevice(a, did, call);
            d.revoked = false;
        }
        Session s = new Session(a, did);
        issueTokens(s);
        log("signed in " + a.key.substring(6) + (did == null ? "" : " on device " + did));
        return s;
    }

    void issueTokens(Session s) {
        if (s.accessToken != null) sessionsByAccess.remove(s.accessToken);
        if (s.refreshToken != null) sessionsByRefresh.remove(s.refreshToken);
        s.accessToken = "at_" + hex(24);
        s.refreshToken = "rt_" + hex(24);
        s.accessExpires = now().plusSeconds(ACCESS_TTL_SEC);
        sessionsByAccess.put(s.accessToken, s);
        sessionsByRefresh.put(s.refreshToken, s);
    }

    /** The answer of every sign-in: both token spellings the client reads, plus the refresh token. */
    JsonObject tokenReply(Session s) {
        return Http.obj("ok", true, "email", s.account.email, "token", s.accessToken, "access_token", s.accessToken,
                "refresh_token", s.refreshToken, "token_type", "Bearer", "expires_in", ACCESS_TTL_SEC);
    }

    /** The bearer session of a call: 401 for a missing, unknown or expired token, 403 SESSION_REVOKED. */
    Session requireSession(Call call) {
        String auth = call.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7) || auth.substring(7).isBlank()) {
            throw new ApiError(401, "Authentication required", "AUTH_REQUIRED");
        }
        Session s = sessionsByAccess.get(auth.substring(7).trim());
        if (s == null) throw new ApiError(401, "Invalid access token", "TOKEN_INVALID");
        if (s.revoked) throw new ApiError(403, "Session revoked. Please sign in again.", "SESSION_REVOKED");
        if (!now().isBefore(s.accessExpires)) throw new ApiError(401, "Access token expired", "TOKEN_EXPIRED");
        String did = call.header("X-Device-Id");
        if (did == null || did.isEmpty()) did = s.deviceId;
        if (did != null && !did.isEmpty()) {
            Device d = s.account.devices.get(did);
            if (d == null || !d.revoked) touchDevice(s.account, did, call);
        }
        call.session = s;
        return s;
    }

    Device touchDevice(Account a, String deviceId, Call call) {
        Device d = a.devices.computeIfAbsent(deviceId, Device::new);
        d.lastSeen = now();
        d.lastIp = call.remoteIp();
        d.userAgent = call.header("User-Agent");
        return d;
    }

    void revokeSessions(Account a, String onlyDeviceId) {
        int n = 0;
        for (Session s : new ArrayList<>(sessionsByAccess.values())) {
            if (s.account == a && !s.revoked && (onlyDeviceId == null || onlyDeviceId.equals(s.deviceId))) {
                s.revoked = true;
                n++;
            }
        }
        log("revoked " + n + " session(s) of " + a.key.substring(6) + (onlyDeviceId == null ? "" : " on device " + onlyDeviceId));
    }

    List<Session> sessionsOf(Account a) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessionsByAccess.values()) if (s.account == a) out.add(s);
        return out;
    }
}
