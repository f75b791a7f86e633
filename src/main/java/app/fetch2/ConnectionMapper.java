/*
 * Converts a server connect response into the app's ConnectionCredentials and supplies the small
 * parsers that conversion relies on. toCredentials copies each protocol block it finds and checks
 * required fields for VLESS and SRSP. For SRSP it also resolves fallbacks between key, name and
 * mode fields, calling normalizeTransportMode for the main and chain modes and parseEndpoint for
 * the chain and share egress addresses. isSrspMode reads a connection state on its own, and
 * parseUnsignedLong is a standalone decimal parser; neither is called by the other methods here.
 * All methods are static and keep no state.
 */
package app.fetch2;

import app.srsp.ProfileNames;

import com.cyrelix.vpn.data.api.ConnectResponse;
import com.cyrelix.vpn.data.api.Hysteria2Creds;
import com.cyrelix.vpn.data.api.ShadowsocksCreds;
import com.cyrelix.vpn.data.api.SrspApiCreds;
import com.cyrelix.vpn.data.api.SrspShareEgressApi;
import com.cyrelix.vpn.data.api.TuicCreds;
import com.cyrelix.vpn.data.api.VlessCreds;
import com.cyrelix.vpn.domain.model.ConnectionCredentials;
import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.cyrelix.vpn.domain.model.SrspChainEgress;
import com.cyrelix.vpn.domain.model.SrspCreds;
import com.cyrelix.vpn.domain.model.SrspEndpoint;
import com.cyrelix.vpn.domain.model.VpnProtocol;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class ConnectionMapper {
    /**
     * True only for a ConnectionStateConnected whose mode is Vpn and whose protocol is Srsp; any
     * other state class, including null, yields false.
     */
    public static final boolean isSrspMode(connection.ConnectionState connectionState) {
        if (connectionState instanceof connection.ConnectionStateConnected) {
            connection.ConnectionStateConnected connected = (connection.ConnectionStateConnected) connectionState;
            if (connected.mode == ConnectionMode.Vpn && connected.protocol == VpnProtocol.Srsp) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result is always "reality" or "standard". raw is passed through xa.g_2.b0 and
     * lowercased, and only "reality" and "standard" are taken at face value. Anything else,
     * including null, falls to the key: a key that is null or for which xa.g_2.K holds gives
     * standard, and any other key gives reality. Example: raw "relay" with a key for which
     * xa.g_2.K is false gives reality; raw null with a null key gives standard.
     */
    public static final String normalizeTransportMode(String raw, String normalizedRealityPublicKey) {
        String mode;
        if (raw != null) {
            // Locale.ROOT keeps lowercasing independent of the device language, so "REALITY" still
            // becomes "reality" under a default locale such as Turkish, where a plain toLowerCase
            // would change the capital I.
            mode = xa.g_2.b0(raw).toString().toLowerCase(Locale.ROOT);
        } else {
            mode = "";
        }
        // Relay and egress roles pick the mode from whether a reality key is present
        if (mode.equals("egress")) {
            return (normalizedRealityPublicKey == null || xa.g_2.K(normalizedRealityPublicKey)) ? "standard" : "reality";
        }
        if (mode.equals("relay")) {
            return (normalizedRealityPublicKey == null || xa.g_2.K(normalizedRealityPublicKey)) ? "standard" : "reality";
        }
        if (mode.equals("reality")) {
            return "reality";
        }
        if (mode.equals("standard")) {
            return "standard";
        }
        return (normalizedRealityPublicKey == null || xa.g_2.K(normalizedRealityPublicKey)) ? "standard" : "reality";
    }

    /**
     * Returns null rather than throwing for every malformed input: null text or text for which
     * xa.g_2.K holds, a bad bracket layout, a misplaced colon, a port that xa.n_2.y rejects, or
     * any Throwable from the SrspEndpoint constructor. The text goes through xa.g_2.b0 first, and
     * two layouts are read: [host]:port and host:port.
     */
    public static final SrspEndpoint parseEndpoint(String raw) {
        String value;
        String portText;
        String hostText;
        Integer port;
        if (raw != null && (value = xa.g_2.b0(raw).toString()) != null && !xa.g_2.K(value)) {
            if (xa.n_2.x(value, "[", false)) {
                // Bracketed form: [host]:port
                int end = xa.g_2.H(value, ']', 0, 6);
                // end must be at least 2 so the host between the brackets has a character, and end
                // + 1 must be a ':' inside the string. For "[::1]:443" with end 4, the host is
                // "::1" and the port text is "443"; with end 1, as for "[]:443", the result is
                // null.
                if (end <= 1) {
                    return null;
                }
                if (end + 1 >= value.length() || value.charAt(end + 1) != ':') {
                    return null;
                }
                hostText = value.substring(1, end);
                portText = value.substring(end + 2);
            } else {
                int splitIndex = xa.g_2.L(value, ':', 0, 6);
                // splitIndex 0 (nothing before the colon) or the last index (nothing after it)
                // returns null. In this form the host and port text are each passed through
                // xa.g_2.b0 again, while the bracketed branch uses its substrings as cut.
                if (splitIndex <= 0 || splitIndex >= value.length() - 1) {
                    return null;
                }
                hostText = xa.g_2.b0(value.substring(0, splitIndex)).toString();
                // A hostText for which xa.g_2.B reports ':' is refused, so a colon-bearing host is
                // accepted only in the bracketed form.
                if (xa.g_2.B(hostText, ':')) {
                    return null;
                }
                portText = xa.g_2.b0(value.substring(splitIndex + 1)).toString();
            }
            port = xa.n_2.y(portText);
            if (port == null) {
                return null;
            }
            try {
                return new SrspEndpoint(hostText, port.intValue());
            } catch (Throwable th) {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the credentials in a fixed order: expiry, then Hysteria2, TUIC, VLESS, Shadowsocks
     * and SRSP. Each protocol part is null when its block is absent, and VLESS and SRSP are also
     * null when host or uuid is null or xa.g_2.K holds for it. clock is read only for the fallback
     * expiry, so a parsable expires_at makes the result independent of the current time.
     */
    public static final ConnectionCredentials toCredentials(ConnectResponse connectResponse, connection.AmbiguousCandidate clock) {
        String expiresAt = connectResponse.getExpires_at();
        Date tunnelExpiresAt;
        // A missing or unparsable expiry counts as one hour from now
        if (expiresAt != null) {
            try {
                // The text is read as UTC whatever follows the seconds, because
                // DateFormat.parse(String) stops after the pattern and ignores trailing characters
                // such as fractional seconds or a zone marker. The formatter is created per call,
                // so no SimpleDateFormat instance is shared between calls.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                tunnelExpiresAt = format.parse(expiresAt);
                if (tunnelExpiresAt == null) {
                    tunnelExpiresAt = new Date(clock.nowTimeMillis() + 3600000);
                }
            } catch (Exception e) {
                tunnelExpiresAt = new Date(clock.nowTimeMillis() + 3600000);
            }
        } else {
            tunnelExpiresAt = new Date(clock.nowTimeMillis() + 3600000);
        }

        // Hysteria2, TUIC and Shadowsocks blocks are copied field for field with no checks, so a
        // blank host or password in them is not caught here.
        Hysteria2Creds hysteria2 = connectResponse.getHysteria2();
        com.cyrelix.vpn.domain.model.Hysteria2Creds hysteria2Credentials;
        if (hysteria2 != null) {
            hysteria2Credentials = new com.cyrelix.vpn.domain.model.Hysteria2Creds(hysteria2.getHost(), hysteria2.getPort(),
                    hysteria2.getPassword(), hysteria2.getSni(), hysteria2.getObfs(), hysteria2.getObfs_password());
        } else {
            hysteria2Credentials = null;
        }

        TuicCreds tuic = connectResponse.getTuic();
        com.cyrelix.vpn.domain.model.TuicCreds tuicCredentials;
        if (tuic != null) {
            tuicCredentials = new com.cyrelix.vpn.domain.model.TuicCreds(tuic.getHost(), tuic.getPort(), tuic.getUuid(),
                    tuic.getPassword(), tuic.getCongestion_control(), tuic.getSni());
        } else {
            tuicCredentials = null;
        }

        VlessCreds vless = connectResponse.getVless();
        com.cyrelix.vpn.domain.model.VlessCreds vlessCredentials = null;
        if (vless != null) {
            // VLESS needs both host and uuid; failing either check leaves vlessCredentials null
            // while the other protocols are still mapped.
            String host = vless.getHost();
            if (host != null && !xa.g_2.K(host)) {
                String uuid = vless.getUuid();
                if (uuid != null && !xa.g_2.K(uuid)) {
                    int port = vless.getPort();
                    String flow = vless.getFlow();
                    // A missing flow becomes "", and an SNI that is null or for which xa.g_2.K
                    // holds is replaced by the host, so a response carrying only host
                    // "example.com" uses SNI "example.com".
                    if (flow == null) {
                        flow = "";
                    }
                    String sni = vless.getSni();
                    if (sni == null || xa.g_2.K(sni)) {
                        sni = host;
                    }
                    // fingerprint is passed unchanged and may be null, while the public key and
                    // short id go through xa.g_2.b0 and become "" when absent, so VLESS never
                    // receives null for those two.
                    String fingerprint = vless.getFingerprint();
                    String realityPublicKey = vless.getPublic_key();
                    if (realityPublicKey != null) {
                        realityPublicKey = xa.g_2.b0(realityPublicKey).toString();
                    } else {
                        realityPublicKey = "";
                    }
                    String shortId = vless.getShort_id();
                    if (shortId != null) {
                        shortId = xa.g_2.b0(shortId).toString();
                    } else {
                        shortId = "";
                    }
                    vlessCredentials = new com.cyrelix.vpn.domain.model.VlessCreds(host, port, uuid, flow, sni, fingerprint,
                            realityPublicKey, shortId);
                }
            }
        }

        ShadowsocksCreds shadowsocks = connectResponse.getShadowsocks();
        com.cyrelix.vpn.domain.model.ShadowsocksCreds shadowsocksCredentials;
        if (shadowsocks != null) {
            shadowsocksCredentials = new com.cyrelix.vpn.domain.model.ShadowsocksCreds(shadowsocks.getHost(),
                    shadowsocks.getPort(), shadowsocks.getMethod(), shadowsocks.getPassword(), shadowsocks.getSni());
        } else {
            shadowsocksCredentials = null;
        }

        SrspApiCreds srsp = connectResponse.getSrsp();
        SrspCreds srspCredentials = null;
        if (srsp != null) {
            String host = srsp.getHost();
            if (host != null && !xa.g_2.K(host)) {
                String uuid = srsp.getUuid();
                if (uuid != null && !xa.g_2.K(uuid)) {
                    // reality_public_key wins, and public_key is read only when it is null. A
                    // non-null reality_public_key that xa.g_2.K rejects after xa.g_2.b0 ends as
                    // null without public_key being consulted.
                    String realityPublicKey = srsp.getReality_public_key();
                    if (realityPublicKey == null) {
                        realityPublicKey = srsp.getPublic_key();
                    }
                    if (realityPublicKey != null) {
                        realityPublicKey = xa.g_2.b0(realityPublicKey).toString();
                        if (xa.g_2.K(realityPublicKey)) {
                            realityPublicKey = null;
                        }
                    }
                    // mode is preferred over transport_mode, which is read only when mode is null.
                    // The choice is normalized against the resolved key, so a response with
                    // neither field but with a usable key gets reality.
                    String modeValue = srsp.getMode();
                    String normalizedMode = normalizeTransportMode(modeValue == null ? srsp.getTransport_mode() : modeValue,
                            realityPublicKey);

                    // Masquerade domain, else server name, else SNI
                    String masqueradeDomain = srsp.getMasquerade_domain();
                    if (masqueradeDomain != null) {
                        masqueradeDomain = xa.g_2.b0(masqueradeDomain).toString();
                        if (xa.g_2.K(masqueradeDomain)) {
                            masqueradeDomain = null;
                        }
                    }
                    // Each fallback value is kept only if xa.g_2.K is false after xa.g_2.b0, so a
                    // blank masquerade_domain still lets server_name or sni supply the value.
                    if (masqueradeDomain == null) {
                        String serverNameValue = srsp.getServer_name();
                        if (serverNameValue != null) {
                            masqueradeDomain = xa.g_2.b0(serverNameValue).toString();
                            if (xa.g_2.K(masqueradeDomain)) {
                                masqueradeDomain = null;
                            }
                        }
                        if (masqueradeDomain == null) {
                            String sniValue = srsp.getSni();
                            if (sniValue != null) {
                                masqueradeDomain = xa.g_2.b0(sniValue).toString();
                                if (xa.g_2.K(masqueradeDomain)) {
                                    masqueradeDomain = null;
                                }
                            }
                        }
                    }

                    // The chain key is resolved before the chain mode because
                    // normalizeTransportMode for the chain uses this key, not the main
                    // realityPublicKey. A chain with an address and no usable key therefore runs
                    // standard even when the main link is reality.
                    String chainEgressPublicKey = srsp.getChain_egress_public_key();
                    if (chainEgressPublicKey != null) {
                        chainEgressPublicKey = xa.g_2.b0(chainEgressPublicKey).toString();
                        if (xa.g_2.K(chainEgressPublicKey)) {
                            chainEgressPublicKey = null;
                        }
                    }
                    // A chain_egress that parseEndpoint rejects drops the whole chain, even when
                    // its mode, SNI or keys are set.
                    SrspEndpoint chainEndpoint = parseEndpoint(srsp.getChain_egress());
                    SrspChainEgress chainEgress = null;
                    if (chainEndpoint != null) {
                        String chainEgressMode = normalizeTransportMode(srsp.getChain_egress_mode(), chainEgressPublicKey);
                        String chainEgressSni = srsp.getChain_egress_sni();
                        if (chainEgressSni != null) {
                            chainEgressSni = xa.g_2.b0(chainEgressSni).toString();
                            if (xa.g_2.K(chainEgressSni)) {
                                chainEgressSni = null;
                            }
                        }
                        String chainEgressMasqueradeDomain = srsp.getChain_egress_masquerade_domain();
                        if (chainEgressMasqueradeDomain != null) {
                            chainEgressMasqueradeDomain = xa.g_2.b0(chainEgressMasqueradeDomain).toString();
                            if (xa.g_2.K(chainEgressMasqueradeDomain)) {
                                chainEgressMasqueradeDomain = null;
                            }
                        }
                        String chainEgressNextKey = srsp.getChain_egress_public_key_next();
                        if (chainEgressNextKey != null) {
                            chainEgressNextKey = xa.g_2.b0(chainEgressNextKey).toString();
                            if (xa.g_2.K(chainEgressNextKey)) {
                                chainEgressNextKey = null;
                            }
                        }
                        chainEgress = new SrspChainEgress(chainEndpoint, chainEgressMode, chainEgressSni,
                                chainEgressMasqueradeDomain, chainEgressPublicKey, chainEgressNextKey);
                    }

                    int port = srsp.getPort();
                    // Server name, else SNI, else the masquerade domain
                    String serverName = srsp.getServer_name();
                    if (serverName != null) {
                        serverName = xa.g_2.b0(serverName).toString();
                        if (xa.g_2.K(serverName)) {
                            serverName = null;
                        }
                    }
                    if (serverName == null) {
                        String sniValue = srsp.getSni();
                        if (sniValue != null) {
                            serverName = xa.g_2.b0(sniValue).toString();
                            if (xa.g_2.K(serverName)) {
                                serverName = null;
                            }
                        }
                        // masqueradeDomain was itself filled from server_name or sni, so
                        // serverName and masqueradeDomain end equal whenever only one of the three
                        // fields is usable. Example: with only masquerade_domain "cdn.example",
                        // both are "cdn.example".
                        if (serverName == null) {
                            serverName = masqueradeDomain;
                        }
                    }

                    // Unlike the VLESS fields, these optional SRSP strings become null, not "",
                    // when absent or rejected by xa.g_2.K.
                    String realityPublicKeyNext = srsp.getReality_public_key_next();
                    if (realityPublicKeyNext != null) {
                        realityPublicKeyNext = xa.g_2.b0(realityPublicKeyNext).toString();
                        if (xa.g_2.K(realityPublicKeyNext)) {
                            realityPublicKeyNext = null;
                        }
                    }
                    String realityShortId = srsp.getReality_short_id();
                    if (realityShortId != null) {
                        realityShortId = xa.g_2.b0(realityShortId).toString();
                        if (xa.g_2.K(realityShortId)) {
                            realityShortId = null;
                        }
                    }
                    String role = srsp.getRole();
                    if (role != null) {
                        role = xa.g_2.b0(role).toString();
                        if (xa.g_2.K(role)) {
                            role = null;
                        }
                    }

                    // Share egress is built only when its endpoint parses and its key passes the
                    // check below. Its mode is fixed to reality and no SNI or masquerade domain is
                    // given, and a missing or failing key drops it silently.
                    SrspShareEgressApi shareEgressApi = srsp.getShare_egress();
                    SrspChainEgress shareEgress = null;
                    if (shareEgressApi != null) {
                        SrspEndpoint shareEndpoint = parseEndpoint(shareEgressApi.getEndpoint());
                        if (shareEndpoint != null) {
                            String shareKey = shareEgressApi.getReality_public_key();
                            if (shareKey != null) {
                                // Only a 64-character hex key is accepted
                                boolean isHexKey = shareKey.length() == 64;
                                // Each character is lowercased before the check, so uppercase A to
                                // F pass as well. The key is stored in its original case, and
                                // reality_public_key_next is passed on without this check.
                                for (int i = 0; isHexKey && i < shareKey.length(); i++) {
                                    if (!xa.g_2.B("0123456789abcdef", Character.toLowerCase(shareKey.charAt(i)))) {
                                        isHexKey = false;
                                    }
                                }
                                if (isHexKey) {
                                    shareEgress = new SrspChainEgress(shareEndpoint, "reality", null, null, shareKey,
                                            shareEgressApi.getReality_public_key_next(), 12, null);
                                }
                            }
                        }
                    }

                    Boolean enabled = Boolean.TRUE;
                    boolean canonicalSessionEnabled = pa.k.a(srsp.getCanonical_session_enabled(), enabled);
                    boolean nativeUdpEnabled = pa.k.a(srsp.getNative_udp_enabled(), enabled);

                    // A null alt_servers list is replaced by ca.t_2.f before the loops. Each entry
                    // goes through xa.g_2.b0, and entries of length 0 afterwards are dropped; the
                    // rest keep their order, duplicates included.
                    Iterable altServers = srsp.getAlt_servers();
                    if (altServers == null) {
                        altServers = ca.t_2.f;
                    }
                    ArrayList<String> trimmedHosts = new ArrayList<>(ca.n_2.U(altServers));
                    for (String altServer : (Iterable<String>) altServers) {
                        trimmedHosts.add(xa.g_2.b0(altServer).toString());
                    }
                    ArrayList<String> alternativeHosts = new ArrayList<>();
                    for (String trimmedHost : trimmedHosts) {
                        if (trimmedHost.length() > 0) {
                            alternativeHosts.add(trimmedHost);
                        }
                    }

                    // Only known TLS fingerprint profiles are kept
                    String tlsFingerprint = srsp.getTls_fingerprint();
                    if (tlsFingerprint != null) {
                        // Lowercasing with Locale.ROOT lets a value that differs from a known
                        // profile name only in case still match. An unknown name is set to null
                        // rather than failing the mapping.
                        tlsFingerprint = xa.g_2.b0(tlsFingerprint).toString().toLowerCase(Locale.ROOT);
                        if (!ProfileNames.known.contains(tlsFingerprint)) {
                            tlsFingerprint = null;
                        }
                    }

                    srspCredentials = new SrspCreds(host, port, uuid, normalizedMode, serverName, masqueradeDomain,
                            realityPublicKey, realityPublicKeyNext, realityShortId, role, chainEgress,
                            canonicalSessionEnabled, nativeUdpEnabled, alternativeHosts, shareEgress, tlsFingerprint);
                }
            }
        }

        // Any protocol part may be null here; only the expiry is always set.
        return new ConnectionCredentials(tunnelExpiresAt, hysteria2Credentials, tuicCredentials, vlessCredentials,
                shadowsocksCredentials, srspCredentials);
    }

    /**
     * Parses text as unsigned decimal and throws NumberFormatException quoting the text when the
     * text is empty, is only "+", or starts with another character that pa.k.b ranks below 48. It
     * also throws when the text holds a non-digit or a digit would push the value past the checks
     * in the loop.
     */
    public static final long parseUnsignedLong(String text) {
        x0.h_2.b(10);
        int length = text.length();
        ba.l_2 parsed;
        parse: {
            invalid: {
                if (length != 0) {
                    char firstChar = text.charAt(0);
                    int index;
                    // When pa.k.b ranks the first character below 48, it must be '+' with more
                    // text after it, and digits start at index 1. So "+7" gives 7, while "+" alone
                    // or "-7" throws.
                    if (pa.k.b(firstChar, 48) < 0) {
                        if (length == 1 || firstChar != '+') {
                            break invalid;
                        }
                        index = 1;
                    } else {
                        index = 0;
                    }
                    long radix = 10;
                    long result = 0L;
                    long limitBeforeMultiply = 512409557603043100L;
                    // Unsigned comparisons are done by flipping the sign bit
                    while (true) {
                        // Reaching the end with every character accepted is the only way out with
                        // a value; every break leads to parsed = null and the exception. Example:
                        // for "42", result goes 0 to 4 to 42.
                        if (index >= length) {
                            parsed = new ba.l_2(result);
                            break parse;
                        }
                        // Character.digit with radix 10 also accepts non-ASCII Unicode decimal
                        // digits, so they count the same as '0' to '9'.
                        int digit = Character.digit((int) text.charAt(index), 10);
                        if (digit < 0) {
                            break;
                        }
                        long flippedResult = result ^ 0x8000000000000000L;
                        // Before multiplying, the running value is compared with
                        // limitBeforeMultiply. If it is larger, the limit is recomputed at most
                        // once from radix and checked again, and a second failure ends parsing as
                        // invalid.
                        if (Long.compare(flippedResult, limitBeforeMultiply ^ 0x8000000000000000L) > 0) {
                            if (limitBeforeMultiply != 512409557603043100L) {
                                break;
                            }
                            if (radix < 0L) {
                                if (Long.MAX_VALUE < (radix ^ 0x8000000000000000L)) {
                                    limitBeforeMultiply = 0L;
                                } else {
                                    limitBeforeMultiply = 1L;
                                }
                            } else {
                                long quotient = Long.MAX_VALUE / radix << 1;
                                limitBeforeMultiply = quotient
                                        + ((-1L - quotient * radix ^ 0x8000000000000000L) >= (radix ^ 0x8000000000000000L) ? 1 : 0);
                            }
                            if (Long.compare(flippedResult, limitBeforeMultiply ^ 0x8000000000000000L) > 0) {
                                break;
                            }
                        }
                        // If adding the digit wraps past the top of the unsigned range, the sum
                        // compares below the product as unsigned, which is treated as overflow and
                        // ends parsing.
                        long multiplied = result * radix;
                        result = (digit & 0xffffffffL) + multiplied;
                        if (Long.compare(result ^ 0x8000000000000000L, multiplied ^ 0x8000000000000000L) < 0) {
                            break;
                        }
                        index++;
                    }
                }
            }
            parsed = null;
        }
        if (parsed == null) {
            throw new NumberFormatException("Invalid number format: '" + text + "'");
        }
        return parsed.f;
    }
}
