// Stand-in for the project's HTTP API server (not served here): the route table of the
// replacement server in stubs/api-server ("/api/support/conversations/{id}/messages" style paths).
package stubs.api;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.api.Http.Call;
import stubs.api.Http.Reply;

final class Router {
    interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.substring(1).split("/");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** The handler for the call's method and path, its {params} filled in; null when none. */
    Handler find(Call call) {
        String[] parts = call.path.substring(1).split("/");
        for (Route r : routes) {
            if (r.method.equals(call.method) && matches(r, parts)) {
                for (int i = 0; i < parts.length; i++) {
                    String s = r.segments[i];
                    if (s.startsWith("{")) {
                        call.params.put(s.substring(1, s.length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                    }
                }
                return r.handler;
            }
        }
        return null;
    }

    /** Whether some route has this path under another method (405 rather than 404). */
    boolean knowsPath(Call call) {
        String[] parts = call.path.substring(1).split("/");
        for (Route r : routes) {
            if (matches(r, parts)) return true;
        }
        return false;
    }

    private static boolean matches(Route r, String[] parts) {
        if (r.segments.length != parts.length) return false;
        for (int i = 0; i < parts.length; i++) {
            if (!r.segments[i].startsWith("{") && !r.segments[i].equals(parts[i])) return false;
        }
        return true;
    }
}
