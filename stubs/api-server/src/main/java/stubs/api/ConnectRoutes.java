// Stand-in for the project's HTTP API server (not served here): HMAC key issue and /api/connect of
// the replacement server in stubs/api-server. A request is checked with the scheme of the app's
// HmacSigner, then against the account's subscription; credentials point at loopback addresses.
package stubs.api;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.api.Http.ApiError;
import stubs.api.Http.Call;
import stubs.api.Http.Reply;
import stubs.api.World.Account;
import stubs.api.World.Device;
import stubs.api.World.Session;

import static stubs.api.Http.obj;
import static stubs.api.Http.str;

final class ConnectRoutes {
    /** A device that used its key within this window counts as active for the same-platform rule. */
    static final Duration ACTIVE_WINDOW = Duration.ofMinutes(10);
    /** Allowed distance between X-SRS-Timestamp and this server's clock. */
    static final long MAX_SKEW_SEC = 300;
    /** Lifetime of issued credentials (expires_at). */
    static final long CREDENTIALS_TTL_SEC = 3600;

    private final World world;
    private final Set<String> usedNonces = new HashSet<>();
    private final Deque<String> nonceOrder = new ArrayDeque<>();

    ConnectRoutes(World world) {
        this.world = world;
    }

    void register(Router r) {
        r.add("POST", "/me/hmac-issue", this::hmacIssue);
        r.add("POST", "/api/connect", this::connect);
    }

    /**
     * Issues (or replaces) the device's signing key. 409 with the conflict payload when another
     * device of the same platform bucket holds a key and was active within ACTIVE_WINDOW.
     */
    private Reply hmacIssue(Call c) {
        Session s = world.requireSession(c);
        Account a = s.account;
        String deviceId = Http.requireStr(c.json(), "device_id", "device_id is required");
        Device d = world.touchDevice(a, deviceId, c);
        if (d.revoked) throw new ApiError(403, "This device was signed out. Please sign in again.", "SESSION_REVOKED");
        Instant activeSince = World.now().minus(ACTIVE_WINDOW);
        for (Device other : a.devices.values()) {
            if (other == d || other.revoked || other.hmacKey == null || !other.bucket.equals(d.bucket)) continue;
            if (other.lastSeen.isBefore(activeSince)) continue;
            world.log("hmac-issue for " + deviceId + " refused: " + other.id + " is active on " + d.bucket);
            JsonObject active = obj("device_id", other.id, "device_class", other.deviceClass, "platform_bucket", other.bucket,
                    "last_seen_at", Http.iso(other.lastSeen), "last_ip", other.lastIp, "last_user_agent", other.userAgent);
            JsonObject conflict = obj("platform_bucket", d.bucket, "current_device_id", other.id, "current_device_class", other.deviceClass,
                    "attempted_device_id", d.id, "attempted_device_class", d.deviceClass, "active_device", active);
            throw new ApiError(409, "Another " + d.bucket + " device is already active on this account.", "same_platform_conflict")
                    .with("code", Http.toJson("SAME_PLATFORM_ACTIVE"))
                    .with("conflict", conflict);
        }
        d.hmacKey = world.hex(32);
        d.keyId = "k_" + world.hex(6);
        world.log("hmac key " + d.keyId + " issued to device " + deviceId + " of " + a.key.substring(6));
        return Reply.ok(obj("key_id", d.keyId, "hmac_key", d.hmacKey));
    }

    private Reply connect(Call c) {
        Session s = world.requireSession(c);
        Account a = s.account;
        verifySignature(c, a);

        if (!world.hasActiveSubscription(a)) {
            world.log("connect refused for " + a.key.substring(6) + ": no active subscription");
            throw new ApiError(402, "Active subscription required", "SUBSCRIPTION_REQUIRED");
        }
        JsonObject body = c.json();
        Long serverId = Http.longOrNull(body, "server_id");
        JsonObject server = serverId == null ? null : world.catalog.server(serverId);
        if (server == null) throw new ApiError(404, "Server not found");
        String status = server.get("status").getAsString();
        if (!"online".equals(status)) throw new ApiError(503, "Server is " + status, "SERVER_UNAVAILABLE");

        String deviceId = c.header("X-Device-Id");
        world.log("credentials for server " + serverId + " issued to " + a.key.substring(6) + " on " + deviceId);
        return Reply.ok(credentials(server));
    }

    /**
     * method "POST", path "/connect", SHA-256 hex of the exact body, X-SRS-Timestamp, X-Nonce and
     * X-Device-Id, joined by "\n", HMAC-SHA256 hex with the key issued to that device (X-Key-Id).
     */
    private void verifySignature(Call c, Account a) {
        String deviceId = c.header("X-Device-Id");
        String timestamp = c.header("X-SRS-Timestamp");
        String nonce = c.header("X-Nonce");
        String signature = c.header("X-SRS-Signature");
        String keyId = c.header("X-Key-Id");
        if (isBlank(deviceId) || isBlank(timestamp) || isBlank(nonce) || isBlank(signature)) {
            throw new ApiError(401, "Missing request signature", "SIGNATURE_MISSING");
        }
        Device d = a.devices.get(deviceId);
        if (d == null || d.revoked || d.hmacKey == null || (!isBlank(keyId) && !keyId.equals(d.keyId))) {
            throw new ApiError(401, "Unknown signing key. Request a new one.", "KEY_UNKNOWN");
        }
        long ts;
        try {
            ts = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw new ApiError(401, "Invalid request timestamp", "TIMESTAMP_INVALID");
        }
        if (Math.abs(World.now().getEpochSecond() - ts) > MAX_SKEW_SEC) {
            throw new ApiError(401, "Request timestamp out of range", "TIMESTAMP_SKEW");
        }
        String canonical = String.join("\n", "POST", "/connect", sha256Hex(c.body), timestamp, nonce, deviceId);
        String expected = hmacHex(d.hmacKey, canonical);
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), signature.toLowerCase().getBytes(StandardCharsets.UTF_8))) {
            world.log("connect signature mismatch for device " + deviceId);
            throw new ApiError(401, "Invalid request signature", "SIGNATURE_INVALID");
        }
        if (!usedNonces.add(nonce)) throw new ApiError(401, "Nonce already used", "NONCE_REUSED");
        nonceOrder.addLast(nonce);
        if (nonceOrder.size() > 10_000) usedNonces.remove(nonceOrder.removeFirst());
    }

    /** The srsp block and, per the data file's "protocols", the other blocks of ConnectResponse. */
    private JsonObject credentials(JsonObject server) {
        String host = server.get("host").getAsString();
        String uuid = UUID.randomUUID().toString();
        JsonObject out = new JsonObject();
        out.addProperty("expires_at", Http.plainUtc(World.now().plusSeconds(CREDENTIALS_TTL_SEC)));

        JsonObject srsp = obj("host", host, "port", Catalog.port(server, "srsp"), "uuid", uuid, "mode", "reality",
                "transport_mode", "reality", "sni", "localhost", "server_name", "localhost", "masquerade_domain", "localhost",
                "reality_public_key", x25519LikeKey(), "reality_short_id", world.hex(4), "role", "client");
        if (server.has("chain_egress")) {
            srsp.addProperty("chain_egress", server.get("chain_egress").getAsString());
            srsp.addProperty("chain_egress_mode", "reality");
            srsp.addProperty("chain_egress_sni", "localhost");
            srsp.addProperty("chain_egress_public_key", x25519LikeKey());
        }
        out.add("srsp", srsp);

        int vless = Catalog.port(server, "vless");
        out.add("vless", vless < 0 ? null : obj("host", host, "port", vless, "uuid", uuid, "flow", "xtls-rprx-vision",
                "sni", "localhost", "fingerprint", "chrome", "public_key", x25519LikeKey(), "short_id", world.hex(4)));
        int hy2 = Catalog.port(server, "hysteria2");
        out.add("hysteria2", hy2 < 0 ? null : obj("host", host, "port", hy2, "password", world.hex(16), "sni", "localhost",
                "obfs", "salamander", "obfs_password", world.hex(8)));
        int tuic = Catalog.port(server, "tuic");
        out.add("tuic", tuic < 0 ? null : obj("host", host, "port", tuic, "uuid", uuid, "password", world.hex(16),
                "congestion_control", "bbr", "sni", "localhost"));
        int ss = Catalog.port(server, "shadowsocks");
        byte[] ssKey = new byte[16];
        world.random.nextBytes(ssKey);
        out.add("shadowsocks", ss < 0 ? null : obj("host", host, "port", ss, "method", "2022-blake3-aes-128-gcm",
                "password", Base64.getEncoder().encodeToString(ssKey), "sni", null));
        return out;
    }

    /** 32 random bytes in unpadded base64url, the shape of a Reality public key. */
    private String x25519LikeKey() {
        byte[] k = new byte[32];
        // The 32 bytes are drawn at random rather than computed from an X25519 private key. No
        // server holds a matching private key, so unlike a working Reality endpoint, a handshake
        // against this public key cannot complete.
        world.random.nextBytes(k);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(k);
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    static String sha256Hex(byte[] data) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmacHex(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return toHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
