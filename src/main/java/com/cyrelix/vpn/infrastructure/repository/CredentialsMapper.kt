package com.cyrelix.vpn.infrastructure.repository

import com.cyrelix.vpn.application.port.IServerTimeProvider
import com.cyrelix.vpn.data.api.ConnectResponse
import com.cyrelix.vpn.data.api.Hysteria2Creds
import com.cyrelix.vpn.data.api.ShadowsocksCreds
import com.cyrelix.vpn.data.api.SrspApiCreds
import com.cyrelix.vpn.data.api.TuicCreds
import com.cyrelix.vpn.data.api.VlessCreds
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.SrspChainEgress
import com.cyrelix.vpn.domain.model.SrspCreds
import com.cyrelix.vpn.domain.model.SrspEndpoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.cyrelix.vpn.domain.model.Hysteria2Creds as DomainHysteria2Creds
import com.cyrelix.vpn.domain.model.ShadowsocksCreds as DomainShadowsocksCreds
import com.cyrelix.vpn.domain.model.TuicCreds as DomainTuicCreds
import com.cyrelix.vpn.domain.model.VlessCreds as DomainVlessCreds

internal fun ConnectResponse.toDomain(serverTimeProvider: IServerTimeProvider): ConnectionCredentials {
    val parsedExpiresAt = expires_at?.let {
        try {
            // The pattern has no zone or fraction part, and a new formatter is built on each call.
            // Any parse failure becomes null, so the fallback below applies.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(it)
        } catch (e: Exception) {
            null
        }
    }
    return ConnectionCredentials(
        // Missing or unparsable expiry falls back to one hour from server time.
        expiresAt = parsedExpiresAt ?: Date(serverTimeProvider.nowTimeMillis() + 60 * 60 * 1000L),
        hysteria2 = hysteria2?.toDomain(),
        tuic = tuic?.toDomain(),
        vless = vless?.toDomainOrNull(),
        shadowsocks = shadowsocks?.toDomain(),
        srsp = srsp?.toDomainOrNull(),
    )
}

private fun Hysteria2Creds.toDomain() = DomainHysteria2Creds(host, port, password, sni, obfs, obfs_password)

private fun TuicCreds.toDomain() = DomainTuicCreds(host, port, uuid, password, congestion_control, sni)

private fun VlessCreds.toDomainOrNull(): DomainVlessCreds? {
    val mappedHost = host?.ifBlank { null } ?: return null
    val mappedUuid = uuid?.ifBlank { null } ?: return null
    // flow defaults to empty and serverName falls back to the host when sni is blank. The Reality
    // key and short id are trimmed and default to empty rather than null.
    return DomainVlessCreds(
        host = mappedHost,
        port = port,
        uuid = mappedUuid,
        flow = flow.orEmpty(),
        serverName = sni?.ifBlank { null } ?: mappedHost,
        fingerprint = fingerprint,
        publicKey = public_key?.trim().orEmpty(),
        shortId = short_id?.trim().orEmpty(),
    )
}

private fun ShadowsocksCreds.toDomain() = DomainShadowsocksCreds(host, port, method, password, sni)

private fun SrspApiCreds.toDomainOrNull(): SrspCreds? {
    val mappedHost = host?.ifBlank { null } ?: return null
    val mappedUuid = uuid?.ifBlank { null } ?: return null
    // Only the chosen field is cleaned. A blank but non-null reality_public_key therefore yields
    // null without falling back to public_key.
    val publicKey = (reality_public_key ?: public_key).cleaned()
    // mode wins over transport_mode whenever it is non-null, even if blank; a blank mode then
    // resolves through the public-key check.
    val transportMode = normalizeSrspTransportMode(mode ?: transport_mode, publicKey)
    val masqueradeDomain = masquerade_domain.cleaned() ?: server_name.cleaned() ?: sni.cleaned()
    val chainEgressPublicKey = chain_egress_public_key.cleaned()
    // A chain egress exists only when chain_egress parses as an endpoint. Its mode is derived from
    // its own key, independent of the main transport mode.
    val chainEgressEndpoint = parseSrspEndpoint(chain_egress)?.let { endpoint ->
        SrspChainEgress(
            endpoint = endpoint,
            transportMode = normalizeSrspTransportMode(chain_egress_mode, chainEgressPublicKey),
            sni = chain_egress_sni.cleaned(),
            masqueradeDomain = chain_egress_masquerade_domain.cleaned(),
            realityPublicKey = chainEgressPublicKey,
        )
    }
    // serverName prefers server_name, then sni, then masqueradeDomain. If only masquerade_domain
    // is set, both fields get that value.
    return SrspCreds(
        host = mappedHost,
        port = port,
        uuid = mappedUuid,
        transportMode = transportMode,
        serverName = server_name.cleaned() ?: sni.cleaned() ?: masqueradeDomain,
        masqueradeDomain = masqueradeDomain,
        realityPublicKey = publicKey,
        realityShortId = reality_short_id.cleaned(),
        role = role.cleaned(),
        chainEgress = chainEgressEndpoint,
    )
}

// Trimmed value, or null when missing or blank.
private fun String?.cleaned(): String? =
    this?.trim()?.ifBlank { null }

// Parses "host:port" or "[ipv6]:port"; bare IPv6 without brackets is rejected.
private fun parseSrspEndpoint(raw: String?): SrspEndpoint? {
    val value = raw?.trim()?.ifBlank { null } ?: return null
    val host: String
    val portText: String
    if (value.startsWith("[")) {
        val end = value.indexOf(']')
        // This rejects empty brackets, a missing ']' (indexOf returns -1) and anything but ':'
        // right after ']'. Example: "[::1]:443" gives end 4, host "::1" and port text "443".
        if (end <= 1 || end + 1 >= value.length || value[end + 1] != ':') return null
        host = value.substring(1, end)
        portText = value.substring(end + 2)
    } else {
        val separator = value.lastIndexOf(':')
        // The value is split at the last colon, and text must exist on both sides. Example:
        // "host:80" gives separator 4, host "host" and port text "80".
        if (separator <= 0 || separator >= value.lastIndex) return null
        host = value.substring(0, separator).trim()
        if (host.contains(':')) return null
        portText = value.substring(separator + 1).trim()
    }
    // Non-numeric port text yields null. Any exception thrown by the SrspEndpoint constructor also
    // becomes null through runCatching.
    val port = portText.toIntOrNull() ?: return null
    return runCatching { SrspEndpoint(host, port) }.getOrNull()
}

// Explicit "reality"/"standard" wins; anything else depends on whether a public key is present.
private fun normalizeSrspTransportMode(rawMode: String?, publicKey: String?): String =
    when (rawMode?.trim()?.lowercase(Locale.ROOT).orEmpty()) {
        "reality" -> "reality"
        "standard" -> "standard"
        else -> if (publicKey.isNullOrBlank()) "standard" else "reality"
    }
