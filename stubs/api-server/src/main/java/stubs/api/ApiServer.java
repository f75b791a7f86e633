// Stand-in for the project's HTTP API server, which cannot be had here. A small working server
// (com.sun.net.httpserver + Gson) on a loopback port with its state in memory: it serves every
// endpoint the app's AuthApi, MeApi and DownloadMetadataApi call (see stubs/api-server/README.md).
// One-time codes are written to its log instead of being sent; no account has a subscription until
// a test calls grantSubscription (or confirms a purchase the test registered itself).
package stubs.api;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.api.Http.ApiError;
import stubs.api.Http.Call;
import stubs.api.Http.Reply;
import stubs.api.World.Account;
import stubs.api.World.Code;
import stubs.api.World.Session;

public final class ApiServer {
    private final World world;
    private final Router router = new Router();
    private final MeRoutes me;
    private final HttpServer http;
    private final ExecutorService executor;

    private ApiServer(int port) throws IOException {
        world = new World(Catalog.load());
        new AuthRoutes(world).register(router);
        me = new MeRoutes(world);
        me.register(router);
        new ConnectRoutes(world).register(router);
        new SupportRoutes(world).register(router);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        world.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.start();
        world.log("listening on " + world.baseUrl);
    }

    /** Starts a server on 127.0.0.1:[port]; 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the API stand-in on port " + port, e);
        }
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return world.baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The newest one-time code "sent" to an e-mail address or phone number (as in the log); null if none. */
    public String lastCode(String emailOrPhone) {
        synchronized (world) {
            Code code = world.codes.get(World.keyOf(emailOrPhone));
            return code == null ? null : code.value;
        }
    }

    /** Gives the account (e-mail or phone; created if new) an active subscription for [days] more days. */
    public void grantSubscription(String account, int days) {
        synchronized (world) {
            world.extendSubscription(world.account(World.keyOf(account)), days, "premium", "Premium");
        }
    }

    /** Revokes every session of the account: its tokens then get 403 SESSION_REVOKED. */
    public void revokeSessions(String account) {
        synchronized (world) {
            Account a = world.accounts.get(World.keyOf(account));
            if (a != null) world.revokeSessions(a, null);
        }
    }

    /** Lets the account's access tokens run out now (as if their hour had passed); refresh tokens stay good. */
    public void expireAccessTokens(String account) {
        synchronized (world) {
            Account a = world.accounts.get(World.keyOf(account));
            if (a == null) return;
            for (Session s : world.sessionsOf(a)) s.accessExpires = World.now();
            world.log("access tokens of " + account + " expired");
        }
    }

    /**
     * Registers a Google Play purchase as Play would know it. Only a registered token is confirmed
     * by me/billing/google-play/confirm (which then grants [days] to the confirming account).
     */
    public void registerPlayPurchase(String purchaseToken, String productId, int days) {
        synchronized (world) {
            me.playPurchases.put(purchaseToken, new MeRoutes.PlayPurchase(productId, days));
        }
    }

    /** As below, with the file name the app itself falls back to ("CyreLix_<version>.apk"). */
    public void setRelease(String platform, String version) {
        setRelease(platform, version, "CyreLix_" + version + ".apk");
    }

    /** Replaces the release api/download reports for [platform] (the data file's is the default). */
    public void setRelease(String platform, String version, String fileName) {
        synchronized (world) {
            world.catalog.releases.put(platform, Http.obj("version", version, "filename", fileName, "releaseDate", Http.iso(World.now()).substring(0, 10)));
        }
    }

    /** Error reports and telemetry received so far, as JSON text, oldest first. */
    public List<String> receivedReports() {
        synchronized (world) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : me.reports) out.add(Http.GSON.toJson(o));
            return out;
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        world.log("stopped");
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath();
        try {
            Call call = new Call(exchange);
            synchronized (world) {
                Router.Handler handler = router.find(call);
                if (handler == null) {
                    throw router.knowsPath(call) ? new ApiError(405, "Method not allowed") : new ApiError(404, "Not found");
                }
                reply = handler.handle(call);
            }
        } catch (ApiError e) {
            reply = Reply.json(e.status, e.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Http.obj("message", "Internal server error"));
        }
        world.log(line + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    /** Runs the stand-in on its own: {@code java stubs.api.ApiServer [port]} (default 8787). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        ApiServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
