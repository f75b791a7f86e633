/*
 * Maps an incoming link to a Route, or returns null when the link does not qualify. Only https
 * links to the one expected host pass, and they must have no user info, fragment, percent-escape
 * or non-default port. One exact callback path is matched first; any other path is normalised,
 * lower-cased and looked up in routeMap.
 */
package app.routing2;

import ba.g_2;
import ba.h_2;

import ca.y_2;

import java.net.URI;
import java.util.Locale;
import java.util.Map;

import xa.n_2;

public abstract class RouteResolver {
    // Lower-case app paths mapped to the screen they open
    public static final Object routeMap = y_2.W(
            new g_2("/app", Route.Home),
            new g_2("/app/home", Route.Home),
            new g_2("/app/connect", Route.Servers),
            new g_2("/app/servers", Route.Servers),
            new g_2("/app/settings", Route.Settings),
            new g_2("/app/support", Route.Support),
            new g_2("/app/billing", Route.Billing),
            new g_2("/app/subscription", Route.Billing),
            new g_2("/app/about", Route.About),
            new g_2("/app/routing", Route.AppRouting)
    );

    public static Route resolve(String target) {
        if (target == null || xa.g_2.K(target)) {
            return null;
        }

        Object it;
        try {
            it = new URI(target);
        } catch (Throwable e) {
            it = new h_2(e);
        }
        // A parse failure comes back wrapped in h_2 and is turned into null here.
        URI uri = (URI) (it instanceof h_2 ? null : it);

        if (uri == null
                || !n_2.s(uri.getScheme(), "https")
                || !n_2.s(uri.getHost(), "service.example")
                || uri.getUserInfo() != null
                || uri.getPort() != -1 && uri.getPort() != 443
                || uri.getRawFragment() != null)
        {
            return null;
        }

        final String rawPath = uri.getRawPath() != null ? uri.getRawPath() : "";
        // Percent-escapes are rejected outright rather than decoded.
        if (xa.g_2.B(rawPath, '%')) {
            return null;
        }

        // Compared against the raw path before normalising or lower-casing, so only this exact
        // spelling matches.
        if (rawPath.equals("/api/auth/srs-id/native/done/android/")) {
            return Route.SrsIdReturn;
        }

        final String candidate = xa.g_2.K(rawPath) ? "/" : rawPath;
        final String normalized = candidate.length() > 1 ? xa.g_2.c0(candidate, '/') : candidate;
        final String key = normalized.toLowerCase(Locale.ROOT);
        return (Route) ((Map) routeMap).get(key);
    }
}
