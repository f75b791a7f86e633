// Stand-in for the project's HTTP API server (not served here): the data file of the replacement
// server in stubs/api-server (resources stubs/api/world.json) — its VPN servers and the app
// release it reports.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    static final String RESOURCE = "/stubs/api/world.json";

    /** Server entries in file order; "protocols" and "chain_egress" stay on this side. */
    final List<JsonObject> servers = new ArrayList<>();
    /** platform -> {version, filename, releaseDate}. */
    final Map<String, JsonObject> releases = new LinkedHashMap<>();

    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream(RESOURCE)) {
            if (in == null) throw new IllegalStateException(RESOURCE + " is not on the class path");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Catalog(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    private Catalog(JsonObject root) {
        for (JsonElement e : root.getAsJsonArray("servers")) servers.add(e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("releases").entrySet()) {
            releases.put(e.getKey(), e.getValue().getAsJsonObject());
        }
    }

    JsonObject server(long id) {
        for (JsonObject s : servers) {
            if (s.get("id").getAsLong() == id) return s;
        }
        return null;
    }

    /** A server as me/servers lists it (the ServerDto fields; id as text). */
    static JsonObject publicView(JsonObject s) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (e.getKey().equals("protocols") || e.getKey().equals("chain_egress")) continue;
            o.add(e.getKey(), e.getValue());
        }
        o.addProperty("id", s.get("id").getAsString());
        return o;
    }

    /** Port of [protocol] on server [s], or -1 when the server does not offer it. */
    static int port(JsonObject s, String protocol) {
        JsonObject p = s.getAsJsonObject("protocols");
        JsonElement port = p == null ? null : p.get(protocol);
        return port == null || port.isJsonNull() ? -1 : port.getAsInt();
    }
}
