// Stand-in for the project's HTTP API server (not served here): the sign-in endpoints of the
// replacement server in stubs/api-server — e-mail and Telegram one-time codes (written to the log,
// never sent), token refresh, and plain stand-ins for Google's native and browser flows.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import stubs.api.Http.ApiError;
import stubs.api.Http.Call;
import stubs.api.Http.Reply;
import stubs.api.World.Account;
import stubs.api.World.Session;

import static stubs.api.Http.obj;
import static stubs.api.Http.str;

final class AuthRoutes {
    /** Google browser and native attempts, and Telegram web sessions, live this long. */
    static final long FLOW_TTL_SEC = 600;
    /** The stand-in's OAuth client id, echoed as server_client_id and expected as the id token's aud. */
    static final String SERVER_CLIENT_ID = "api-stand-in-client";
    /** The account a browser flow signs in when its URL is opened without ?email=. */
    static final String DEFAULT_GOOGLE_EMAIL = "google.user@example.com";

    private final World world;
    private final Map<String, GoogleAttempt> attempts = new HashMap<>();
    private final Map<String, BrowserFlow> flows = new HashMap<>();
    private final Map<String, TelegramWebSession> telegramSessions = new HashMap<>();

    AuthRoutes(World world) {
        this.world = world;
    }

    void register(Router r) {
        r.add("POST", "/auth/send-code", this::sendCode);
        r.add("POST", "/api/auth/verify-code", this::verifyCode);
        r.add("POST", "/auth/telegram/start", this::telegramStart);
        r.add("POST", "/auth/telegram/verify", this::telegramVerify);
        r.add("POST", "/auth/telegram/web-session", this::telegramWebSession);
        r.add("GET", "/telegram/start", this::telegramDeepLinkOpened);
        r.add("GET", "/auth/google/native/prepare", this::googlePrepare);
        r.add("POST", "/auth/google/native/token", this::googleToken);
        r.add("GET", "/auth/google/native/start", this::googleStart);
        r.add("GET", "/auth/google/browser/{flow}", this::googleBrowserOpened);
        r.add("GET", "/auth/google/native/poll", this::googlePoll);
        r.add("POST", "/api/auth/refresh", this::refresh);
    }

    // ----- e-mail -----

    private Reply sendCode(Call c) {
        String email = World.normalizeEmail(str(c.json(), "email"));
        world.issueCode("email:" + email, "e-mail");
        return Reply.ok(obj("ok", true, "email", email, "ttl_sec", World.CODE_TTL_SEC,
                "resend_cooldown_seconds", World.RESEND_COOLDOWN_SEC));
    }

    private Reply verifyCode(Call c) {
        JsonObject b = c.json();
        String email = World.normalizeEmail(str(b, "email"));
        world.checkCode("email:" + email, Http.requireStr(b, "code", "Code is required"));
        Session s = world.signIn(world.account("email:" + email), str(b, "device_id"), c);
        return Reply.ok(world.tokenReply(s));
    }

    // ----- Telegram -----

    private static final class TelegramWebSession {
        final Instant expires = World.now().plusSeconds(FLOW_TTL_SEC);
        boolean botStarted;
    }

    private Reply telegramStart(Call c) {
        JsonObject b = c.json();
        String phone = World.normalizePhone(str(b, "phone"));
        String webToken = str(b, "web_session_token");
        if (webToken != null && !webToken.isEmpty()) {
            TelegramWebSession ws = telegramSessions.get(webToken);
            if (ws == null || !World.now().isBefore(ws.expires)) {
                throw new ApiError(400, "Telegram login session expired. Try again.", "WEB_SESSION_EXPIRED");
            }
            // The bot can only write to a user who opened its deep link.
            if (!ws.botStarted) {
                world.log("telegram code for " + phone + " not delivered: deep link of the web session not opened");
                return Reply.ok(obj("ok", true, "ttl_sec", World.CODE_TTL_SEC,
                        "resend_cooldown_seconds", World.RESEND_COOLDOWN_SEC, "code_delivered", false));
            }
        }
        world.issueCode("phone:" + phone, "Telegram");
        return Reply.ok(obj("ok", true, "ttl_sec", World.CODE_TTL_SEC,
                "resend_cooldown_seconds", World.RESEND_COOLDOWN_SEC, "code_delivered", true));
    }

    private Reply telegramVerify(Call c) {
        JsonObject b = c.json();
        String phone = World.normalizePhone(str(b, "phone"));
        world.checkCode("phone:" + phone, Http.requireStr(b, "code", "Code is required"));
        Account a = world.account("phone:" + phone);
        a.phone = phone;
        a.phoneVerified = true;
        return Reply.ok(world.tokenReply(world.signIn(a, str(b, "device_id"), c)));
    }

    private Reply telegramWebSession(Call c) {
        String token = world.hex(16);
        telegramSessions.put(token, new TelegramWebSession());
        return Reply.ok(obj("token", token, "deep_link", world.baseUrl + "telegram/start?token=" + token));
    }

    /** The deep link's page: opening it stands for starting the Telegram bot. */
    private Reply telegramDeepLinkOpened(Call c) {
        TelegramWebSession ws = telegramSessions.get(c.query.getOrDefault("token", ""));
        if (ws == null || !World.now().isBefore(ws.expires)) {
            return Reply.html(404, "Telegram login", "This login link has expired.");
        }
        ws.botStarted = true;
        return Reply.html(200, "Telegram login", "Bot started. Return to the app and request your code.");
    }

    // ----- Google, native (Credential Manager) -----

    private static final class GoogleAttempt {
        final String nonce;
        final Instant expires = World.now().plusSeconds(FLOW_TTL_SEC);
        boolean used;

        GoogleAttempt(String nonce) {
            this.nonce = nonce;
        }
    }

    private Reply googlePrepare(Call c) {
        String attemptId = "ga_" + world.hex(12);
        String nonce = world.hex(16);
        attempts.put(attemptId, new GoogleAttempt(nonce));
        return Reply.ok(obj("attempt_id", attemptId, "server_client_id", SERVER_CLIENT_ID, "nonce", nonce));
    }

    /**
     * Takes the ID token's claims as they are (there is no Google here to check its signature):
     * aud must be this stand-in's client id, nonce the attempt's, and a verified e-mail present.
     * Errors carry the error codes the client translates as their message.
     */
    private Reply googleToken(Call c) {
        JsonObject b = c.json();
        String attemptId = str(b, "attempt_id");
        if (attemptId == null || attemptId.isEmpty()) throw new ApiError(400, "missing_attempt_id");
        String idToken = str(b, "id_token");
        if (idToken == null || idToken.isEmpty()) throw new ApiError(400, "missing_id_token");
        GoogleAttempt attempt = attempts.get(attemptId);
        if (attempt == null || attempt.used || !World.now().isBefore(attempt.expires)) throw new ApiError(400, "invalid_nonce");
        JsonObject claims = jwtClaims(idToken);
        if (claims == null || !SERVER_CLIENT_ID.equals(str(claims, "aud"))) throw new ApiError(401, "invalid_id_token");
        if (!attempt.nonce.equals(str(claims, "nonce"))) throw new ApiError(401, "invalid_nonce");
        String email = str(claims, "email");
        if (email == null || email.isEmpty() || !"true".equals(str(claims, "email_verified"))) {
            throw new ApiError(400, "invalid_claims");
        }
        attempt.used = true;
        Session s = world.signIn(world.account("email:" + World.normalizeEmail(email)), null, c);
        return Reply.ok(obj("access_token", s.accessToken, "refresh_token", s.refreshToken, "email", s.account.email));
    }

    private static JsonObject jwtClaims(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) return null;
        try {
            JsonElement e = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    // ----- Google, browser flow -----

    private static final class BrowserFlow {
        final Instant expires = World.now().plusSeconds(FLOW_TTL_SEC);
        String email;
        String errorCode;
        boolean delivered;
    }

    private Reply googleStart(Call c) {
        String flowId = "gf_" + world.hex(12);
        flows.put(flowId, new BrowserFlow());
        return Reply.ok(obj("url", world.baseUrl + "auth/google/browser/" + flowId, "flow_id", flowId, "poll_interval_ms", 1500));
    }

    /** The page the app opens in the browser; opening it completes the flow (?error= cancels it). */
    private Reply googleBrowserOpened(Call c) {
        BrowserFlow flow = flows.get(c.params.get("flow"));
        if (flow == null || !World.now().isBefore(flow.expires) || flow.delivered) {
            return Reply.html(404, "Google sign-in", "This sign-in link has expired.");
        }
        String error = c.query.get("error");
        if (error != null && !error.isEmpty()) {
            flow.errorCode = error;
            return Reply.html(200, "Google sign-in", "Sign-in cancelled. Return to the app.");
        }
        // Whatever address ?email= carries is accepted as a signed-in Google account, without any
        // check. In a real Google browser sign-in, the user must first authenticate at Google, and
        // the address comes from Google rather than from the URL.
        String email = c.query.getOrDefault("email", DEFAULT_GOOGLE_EMAIL);
        flow.email = World.normalizeEmail(email);
        world.log("google browser flow " + c.params.get("flow") + " completed for " + flow.email);
        return Reply.html(200, "Google sign-in", "Signed in as " + flow.email + ". Return to the app.");
    }

    private Reply googlePoll(Call c) {
        String flowId = c.query.get("flow_id");
        if (flowId == null || flowId.isEmpty()) throw new ApiError(400, "missing_attempt_id");
        BrowserFlow flow = flows.get(flowId);
        if (flow == null) throw new ApiError(404, "invalid_nonce");
        if (flow.delivered || !World.now().isBefore(flow.expires)) return Reply.ok(obj("status", "failed", "error_code", "invalid_nonce"));
        if (flow.errorCode != null) {
            flow.delivered = true;
            return Reply.ok(obj("status", "failed", "error_code", flow.errorCode));
        }
        if (flow.email == null) return Reply.ok(obj("status", "pending"));
        flow.delivered = true;
        Session s = world.signIn(world.account("email:" + flow.email), null, c);
        return Reply.ok(obj("status", "success", "access_token", s.accessToken, "refresh_token", s.refreshToken, "email", flow.email));
    }

    // ----- refresh -----

    /** Rotates both tokens; the old refresh token is spent. Unknown: 401, revoked: 403 SESSION_REVOKED. */
    private Reply refresh(Call c) {
        String token = str(c.json(), "refresh_token");
        Session s = token == null ? null : world.sessionsByRefresh.get(token);
        if (s == null) throw new ApiError(401, "Invalid refresh token", "REFRESH_INVALID");
        if (s.revoked) throw new ApiError(403, "Session revoked. Please sign in again.", "SESSION_REVOKED");
        world.issueTokens(s);
        return Reply.ok(obj("token", s.accessToken, "access_token", s.accessToken, "refresh_token", s.refreshToken,
                "expires_in", World.ACCESS_TTL_SEC));
    }
}
