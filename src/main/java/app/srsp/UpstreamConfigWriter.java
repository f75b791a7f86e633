package app.srsp;

import collections.CollectionUtils;

import com.cyrelix.vpn.domain.model.SrspChainEgress;

import dispatch.StrConcat;

import java.util.List;
import java.util.Locale;

import text.StringComparisons;
import text.StringsKt;

// ---- TOML rendering helpers ----

/** Serializes an upstream into a `[[upstreams]]` table. */
public final class UpstreamConfigWriter {
    /**
     * Starts with a newline, so consecutive tables stay separated. Each key takes one line, and
     * every string value is escaped before quoting.
     */
    public static void writeUpstream(
        StringBuilder out,
        String id,
        SrspChainEgress up,
        String host,
        String uuid
    ) {
        boolean reality = up.isRealityMode();
        out.append('\n');
        out.append("[[upstreams]]");
        out.append('\n');
        out.append("id = \"" + escapeToml(id) + "\"");
        out.append('\n');
        // IPv6 hosts are bracketed before escaping, e.g. "::1" and 443 give "[::1]:443".
        out.append("server = \"" + escapeToml(formatHostPort(host, up.getEndpoint().getPort())) + "\"");
        out.append('\n');
        out.append("uuid = \"" + escapeToml(uuid) + "\"");
        out.append('\n');
        out.append("mode = \"" + escapeToml(up.getEffectiveTransportMode()) + "\"");
        out.append('\n');
        out.append("sni = \"" + escapeToml(up.getEffectiveSni()) + "\"");
        out.append('\n');
        out.append("masquerade_domain = \"" + escapeToml(up.getEffectiveMasqueradeDomain()) + "\"");
        out.append('\n');
        if (reality) {
            String effectivePublicKey = up.getRealityPublicKey();
            // In reality mode the key is always written, as an empty string when none is set.
            if (effectivePublicKey == null) {
                effectivePublicKey = "";
            }
            out.append("reality_public_key = \"" + escapeToml(effectivePublicKey) + "\"");
            out.append('\n');
            writeRealityNextKey(out, up.getRealityPublicKey(), up.getRealityPublicKeyNext());
        }
    }

    /**
     * Writes the next reality public key when it is 64 hex digits (an optional 0x prefix is dropped) and differs
     * from the current key.
     */
    public static void writeRealityNextKey(StringBuilder out, String currentKey, String nextKey) {
        if (nextKey == null) {
            return;
        }
        String trimmed = StringsKt.trim(nextKey).toString();
        if (trimmed == null) {
            return;
        }
        // Strips "0x" and then "0X", then lowercases, so "0XAB…" and "0xab…" normalize alike.
        String candidate = StringsKt.removePrefix(StringsKt.removePrefix(trimmed, "0x"), "0X");
        String next = candidate.toLowerCase(Locale.ROOT);
        // Exactly 64 hex digits are required. Anything else is skipped silently.
        if (next.length() != 64) {
            return;
        }
        for (int i = 0; i < next.length(); i++) {
            char c = next.charAt(i);
            if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                return;
            }
        }
        // The current key is trimmed and prefix-stripped like the next key. The case-insensitive compare then
        // suppresses a next key equal to it.
        String current = currentKey == null ? null : StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trim(currentKey).toString(), "0x"), "0X");
        if (next.equalsIgnoreCase(current)) {
            return;
        }
        // Holds only hex digits at this point, so it is written without escaping.
        out.append("reality_public_key_next = \"" + next + "\"");
        out.append('\n');
    }

    /**
     * Serializes one routing rule matching [items] under `match_<matchKind>` with an action of [actionKind],
     * optionally bound to [upstreamId].
     */
    public static void writeRoutingRule(
        StringBuilder out,
        List<String> items,
        String matchKind,
        String actionKind,
        String upstreamId
    ) {
        // An empty list writes nothing, so no rule ever has an empty match array.
        if (items.isEmpty()) return;
        out.append('\n');
        out.append("[[routing.rules]]");
        out.append('\n');
        // matchKind and actionKind are inserted as given, unescaped.
        out.append(
            androidx.datastore.preferences.protobuf.j0_2.l(
                "match_",
                matchKind,
                " = [",
                CollectionUtils.joinToString(
                    items,
                    ", ",
                    null,
                    null,
                    new ValueMapper(5),
                    30
                ),
                "]"
            )
        );
        out.append('\n');
        String upstreamToml;
        // With no upstream the action is just { kind = "…" }.
        if (upstreamId != null) {
            upstreamToml = StrConcat.concat(", upstream = \"", escapeToml(upstreamId), "\"");
        } else {
            upstreamToml = null;
        }
        out.append(
            androidx.datastore.preferences.protobuf.j0_2.l(
                "action = { kind = \"",
                actionKind,
                "\"",
                upstreamToml == null ? "" : upstreamToml,
                " }"
            )
        );
        out.append('\n');
    }

    /** TOML basic-string escaping for the values we write (uuid, ids, hostnames). */
    public static String escapeToml(String v) {
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again, e.g. a"b becomes a\"b. Control characters such as newlines pass through.
        return StringComparisons.replace(
            StringComparisons.replace(v, "\\", "\\\\"),
            "\"",
            "\\\""
        );
    }

    /** Bracket an IPv6 literal so the port suffix binds to it. */
    public static String formatHostPort(String server, int port) {
        // Any colon marks IPv6 unless already bracketed: "[::1]" and 443 give "[::1]:443", and
        // "host" and 80 give "host:80".
        boolean isV6 = StringsKt.contains(server, ':') && !StringComparisons.startsWith(server, "[", false);
        return isV6 ? "[" + server + "]:" + port : server + ":" + port;
    }
}
