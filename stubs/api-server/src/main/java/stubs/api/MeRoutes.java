// Stand-in for the project's HTTP API server (not served here): the account endpoints of the
// replacement server in stubs/api-server — servers, subscription, phone, devices, web handoff,
// Google Play purchase confirmation, error reports and telemetry, and the app download metadata.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.api.Http.ApiError;
import stubs.api.Http.Call;
import stubs.api.Http.Reply;
import stubs.api.World.Account;
import stubs.api.World.Device;
import stubs.api.World.Session;

import static stubs.api.Http.obj;
import static stubs.api.Http.str;

final class MeRoutes {
    static final long HANDOFF_TTL_SEC = 300;

    private final World world;
    private final Map<String, Handoff> handoffs = new HashMap<>();
    /** Purchase token -> purchase a test registered (ApiServer.registerPlayPurchase). */
    final Map<String, PlayPurchase> playPurchases = new HashMap<>();
    /** Everything the reporting endpoints accepted, newest last. */
    final List<JsonObject> reports = new ArrayList<>();

    MeRoutes(World world) {
        this.world = world;
    }

    static final class PlayPurchase {
        final String productId;
        final int days;
        String confirmedBy;
        String subscriptionId;
        String paymentId;

        PlayPurchase(String productId, int days) {
            this.productId = productId;
            this.days = days;
        }
    }

    private static final class Handoff {
        final Account account;
        final Instant expires = World.now().plusSeconds(HANDOFF_TTL_SEC);

        Handoff(Account account) {
            this.account = account;
        }
    }

    void register(Router r) {
        r.add("GET", "/me/servers", this::servers);
        r.add("GET", "/me/subscription", this::subscription);
        r.add("GET", "/me/phone", this::phone);
        r.add("GET", "/me/devices", this::devices);
        r.add("DELETE", "/me/devices/{id}/revoke", this::revokeDevice);
        r.add("POST", "/me/web-handoff", this::webHandoff);
        r.add("GET", "/web/handoff", this::webHandoffOpened);
        r.add("POST", "/me/billing/google-play/confirm", this::confirmPlayPurchase);
        r.add("POST", "/me/report-error", c -> accept(c, "error report"));
        r.add("POST", "/api/telemetry", c -> accept(c, "telemetry"));
        r.add("POST", "/api/telemetry/connection", c -> accept(c, "connection attempt"));
        r.add("GET", "/api/telemetry/network-key", this::networkKey);
        r.add("GET", "/api/download", this::downloadMetadata);
        r.add("GET", "/downloads/{platform}/{file}", this::download);
    }

    private Reply servers(Call c) {
        world.requireSession(c);
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject s : world.catalog.servers) list.add(Catalog.publicView(s));
        JsonObject o = new JsonObject();
        o.add("servers", Http.array(list));
        return Reply.ok(o);
    }

    /** All nulls until the account has been granted a subscription. */
    private Reply subscription(Call c) {
        Account a = world.requireSession(c).account;
        boolean any = a.subscriptionEnd != null;
        return Reply.ok(obj("plan_type", any ? a.planType : null, "plan_name", any ? a.planName : null,
                "end_date", any ? Http.iso(a.subscriptionEnd) : null, "max_connections", any ? a.maxConnections : null,
                "email", a.email, "username", a.displayName()));
    }

    private Reply phone(Call c) {
        Account a = world.requireSession(c).account;
        return Reply.ok(obj("phone_e164", a.phoneVerified ? a.phone : null, "verified", a.phoneVerified));
    }

    private Reply devices(Call c) {
        Session s = world.requireSession(c);
        String current = c.header("X-Device-Id") != null ? c.header("X-Device-Id") : s.deviceId;
        List<Device> live = new ArrayList<>();
        for (Device d : s.account.devices.values()) if (!d.revoked) live.add(d);
        live.sort(Comparator.comparing((Device d) -> d.lastSeen).reversed());
        List<JsonElement> list = new ArrayList<>();
        for (Device d : live) {
            list.add(obj("id", d.id, "name", d.name(), "last_seen_at", Http.iso(d.lastSeen), "current", d.id.equals(current),
                    "device_class", d.deviceClass, "platform_bucket", d.bucket));
        }
        JsonObject o = new JsonObject();
        o.add("devices", Http.array(list));
        return Reply.ok(o);
    }

    /** Signs the device out: its sessions are revoked and its HMAC key dropped. */
    private Reply revokeDevice(Call c) {
        Account a = world.requireSession(c).account;
        Device d = a.devices.get(c.params.get("id"));
        if (d == null || d.revoked) throw new ApiError(404, "Device not found");
        d.revoked = true;
        d.hmacKey = null;
        d.keyId = null;
        world.revokeSessions(a, d.id);
        return Reply.ok(obj("ok", true));
    }

    private Reply webHandoff(Call c) {
        Account a = world.requireSession(c).account;
        String token = world.hex(16);
        handoffs.put(token, new Handoff(a));
        String locale = str(c.json(), "locale");
        String url = world.baseUrl + "web/handoff?token=" + token + (locale == null || locale.isEmpty() ? "" : "&locale=" + locale);
        return Reply.ok(obj("url", url, "token", token, "expires_in", HANDOFF_TTL_SEC));
    }

    /** The page the handoff URL opens: shows the account; the stand-in has no web checkout. */
    private Reply webHandoffOpened(Call c) {
        Handoff h = handoffs.remove(c.query.getOrDefault("token", ""));
        if (h == null || !World.now().isBefore(h.expires)) {
            return Reply.html(410, "Account", "This link has expired. Open it again from the app.");
        }
        Account a = h.account;
        String plan = world.hasActiveSubscription(a) ? a.planName + " until " + Http.iso(a.subscriptionEnd) : "no active subscription";
        return Reply.html(200, "Account", "Signed in as " + (a.email != null ? a.email : a.phone) + " (" + plan
                + "). Web checkout is not part of this stand-in server.");
    }

    /** Confirms only a purchase token a test registered; nothing is granted for any other token. */
    private Reply confirmPlayPurchase(Call c) {
        Account a = world.requireSession(c).account;
        JsonObject b = c.json();
        String productId = Http.requireStr(b, "product_id", "product_id is required");
        String token = Http.requireStr(b, "purchase_token", "purchase_token is required");
        PlayPurchase p = playPurchases.get(token);
        if (p == null || !p.productId.equals(productId)) {
            world.log("play purchase " + productId + " of " + a.key.substring(6) + " not verified");
            throw new ApiError(402, "Purchase could not be verified", "PURCHASE_NOT_VERIFIED");
        }
        if (p.confirmedBy != null && !p.confirmedBy.equals(a.key)) {
            throw new ApiError(409, "This purchase belongs to another account", "PURCHASE_IN_USE");
        }
        if (p.confirmedBy == null) {
            p.confirmedBy = a.key;
            p.subscriptionId = "sub_" + world.hex(6);
            p.paymentId = "pay_" + world.hex(6);
            String plan = productId.contains("_") ? productId.substring(0, productId.indexOf('_')) : "premium";
            world.extendSubscription(a, p.days, plan, Character.toUpperCase(plan.charAt(0)) + plan.substring(1));
        }
        return Reply.ok(obj("status", "active", "plan_type", a.planType, "subscription_id", p.subscriptionId,
                "payment_id", p.paymentId, "expires_at", Http.iso(a.subscriptionEnd)));
    }

    /** Error reports and telemetry: accepted, logged and kept. */
    private Reply accept(Call c, String kind) {
        Session s = world.requireSession(c);
        JsonObject body = c.json();
        JsonObject entry = obj("kind", kind, "account", s.account.key.substring(6), "received_at", Http.iso(World.now()), "body", body);
        reports.add(entry);
        world.log(kind + " from " + s.account.key.substring(6) + ": " + Http.GSON.toJson(body));
        return Reply.ok(obj("ok", true));
    }

    private Reply networkKey(Call c) {
        Account a = world.requireSession(c).account;
        return Reply.ok(obj("network_key", a.networkKey, "hello_split_auto", true));
    }

    private Reply downloadMetadata(Call c) {
        String platform = c.query.getOrDefault("platform", "android");
        JsonObject r = world.catalog.releases.get(platform);
        if (r == null) throw new ApiError(404, "No release for platform " + platform);
        String file = r.get("filename").getAsString();
        String url = world.baseUrl + "downloads/" + platform + "/" + file;
        return Reply.ok(obj("version", r.get("version").getAsString(), "filename", file, "downloadUrl", url,
                "apkDownloadUrl", url, "releaseDate", r.get("releaseDate").getAsString()));
    }

    /** The file of the current release only; it is a placeholder, not an installable package. */
    private Reply download(Call c) {
        JsonObject r = world.catalog.releases.get(c.params.get("platform"));
        if (r == null || !r.get("filename").getAsString().equals(c.params.get("file"))) {
            return Reply.html(404, "Download", "No such file.");
        }
        String text = "Placeholder for " + c.params.get("file") + " served by the API stand-in server.\n";
        return new Reply(200, "application/vnd.android.package-archive", text.getBytes(StandardCharsets.UTF_8));
    }
}
