/*
 * Builds sing-box JSON configuration strings for three connection modes: a full TUN tunnel, a
 * local mixed proxy, and a split TUN that sends traffic through one or more protocol outbounds.
 * Each public generator picks the protocol or protocols from ConnectionCredentials and builds
 * outbounds with createOutbound or createOutboundSet. It then passes the same DNS strategy,
 * adblock level and outbound tags to createDnsConfig and createRouteConfig, so the tags named in
 * DNS and route rules match the declared servers and outbounds. Rules are built in a fixed order
 * from static domain and package lists, and the adblock lists are filtered against the direct
 * split suffixes first.
 */
package com.cyrelix.vpn.infrastructure.singbox

import com.cyrelix.vpn.domain.model.AdblockLevel
import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.Hysteria2Creds
import com.cyrelix.vpn.domain.model.ProxyDefaultBypassPackages
import com.cyrelix.vpn.domain.model.ProxyPinnedMessengerPackages
import com.cyrelix.vpn.domain.model.ShadowsocksCreds
import com.cyrelix.vpn.domain.model.TuicCreds
import com.cyrelix.vpn.domain.model.VlessCreds
import com.cyrelix.vpn.domain.model.VpnProtocol
import com.cyrelix.vpn.domain.model.VpnServer
import java.net.InetAddress
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds only constants, immutable lists and builder functions, so calls share no mutable state and
 * each call returns a newly built JSON tree.
 */
object SingBoxConfigGenerator {

    /**
     * Tag of the single proxy outbound, and of the urltest group when one is built; TUN mode also
     * uses it as the route's final outbound.
     */
    private const val PROXY_TAG = "proxy"
    /**
     * DNS server tags; createDnsConfig declares each one in its servers array, and the DNS rules
     * send queries to them by tag, so a renamed tag must change in both places.
     */
    private const val REMOTE_DNS_TAG = "dns-remote"
    private const val BOOTSTRAP_DNS_TAG = "dns-bootstrap"
    private const val TELEGRAM_DNS_TAG = "dns-telegram"
    private const val GEO_DIRECT_DNS_TAG = "dns-geo-direct"
    private const val ADBLOCK_DNS_TAG = "dns-adblock"
    private const val DEFAULT_PROXY_LISTEN_HOST = ""
    /**
     * In sing-box's DNS server format the address local means the system resolver; the bootstrap
     * server always detours through the direct outbound.
     */
    private const val BOOTSTRAP_DNS_ADDRESS = "local"
    private const val GEO_DIRECT_DNS_ADDRESS = "local"
    /**
     * DoH endpoint for general lookups; the matching bootstrap domain must equal its host so
     * addBootstrapDnsRule resolves that host through the bootstrap server instead of through the
     * DoH server itself.
     */
    private const val REMOTE_DNS_ADDRESS = "https://dns.google/dns-query"
    private const val REMOTE_DNS_BOOTSTRAP_DOMAIN = "dns.google"
    private const val TELEGRAM_DNS_ADDRESS = "https://dns.google/dns-query"
    private const val TELEGRAM_DNS_BOOTSTRAP_DOMAIN = "dns.google"
    /**
     * Adblock DoH endpoint; it is declared only when the filtered block list is non-empty, and it
     * receives only the domains on that list.
     */
    private const val ADBLOCK_DNS_ADDRESS = "https://dns.adguard-dns.com/dns-query"
    private const val ADBLOCK_DNS_BOOTSTRAP_DOMAIN = "dns.adguard-dns.com"
    /**
     * Default and gVisor TUN MTUs used by createTunInbound; SRSP connections replace both with
     * SRSP_TUN_MTU.
     */
    private const val TUN_MTU = 1300
    private const val TUN_MTU_GVISOR = 1300
    /**
     * Replaces the local bootstrap resolver when a generator is called with cellularOptimized set.
     */
    private const val CELLULAR_BOOTSTRAP_DNS_ADDRESS = "8.8.8.8"
    private const val SRSP_TUN_MTU = 1280
    /**
     * SRSP connections use this strategy for DNS and outbound domain resolvers; every other
     * protocol uses dnsStrategy().
     */
    private const val SRSP_DNS_STRATEGY = "ipv4_only"
    /**
     * Probe settings for createUrlTestOutbound; the tolerance is the latency margin a member must
     * beat before the group switches to it.
     */
    private const val URLTEST_PROBE_URL = "https://cp.cloudflare.com"
    private const val URLTEST_INTERVAL = ""
    private const val URLTEST_TOLERANCE = 150

    /**
     * Base block list for AdblockLevel.Low; the Medium and Hard lists add to it, so any entry
     * added here is blocked at every enabled level.
     */
    private val ADBLOCK_DOMAINS_LOW: List<String> = listOf(
        "malvertising.com", "adware.info", "zeroredirect1.com", "zeroredirect2.com", "clicksfly.com", "",
        "btcvertiser.com", "coinzilla.io", "", "", "adkernel.com", "popcash.net", "popads.net",
        "propellerads.com", "", "revcontent.com", "clkmon.com", "", "adcash.com", "exoclick.com",
        "trafficstars.com", "ero-advertising.com", "juicyads.com", "plugrush.com",
    )

    /**
     * Medium list is Low plus these entries; adblockRuleset then appends PIHOLE_COMPATIBLE_DOMAINS
     * and removes duplicates.
     */
    private val ADBLOCK_DOMAINS_MEDIUM: List<String> = ADBLOCK_DOMAINS_LOW + listOf(
        "", "", "advertising.com", "scorecardresearch.com", "quantserve.com", "adform.net", "criteo.com",
        "criteo.net", "outbrain.com", "taboola.com", "moatads.com", "rubiconproject.com", "pubmatic.com",
        "openx.net", "appnexus.com", "adsymptotic.com", "yandex-team.ru", "mc.yandex.ru", "an.yandex.ru", "",
        "adfox.ru", "top100.ru", "rambler.ru", "begun.ru",
    )

    /**
     * Hard list is Medium plus tracking and analytics domains, so it is a superset of both lower
     * levels.
     */
    private val ADBLOCK_DOMAINS_HARD: List<String> = ADBLOCK_DOMAINS_MEDIUM + listOf(
        "doubleclick.net", "googleadservices.com", "googlesyndication.com", "google-analytics.com",
        "googletagmanager.com", "googletag.com", "facebook.com", "connect.facebook.net", "graph.facebook.com",
        "pixel.facebook.com", "analytics.twitter.com", "", "", "analytics.tiktok.com", "", "",
        "snap.licdn.com", "sc-static.net", "tr.snapchat.com", "events.reddit.com", "redd.it", "amplitude.com",
        "mixpanel.com", "segment.com", "fullstory.com", "hotjar.com", "logrocket.com", "heap.io",
        "mouseflow.com",
    )

    /**
     * Extra block entries added only at the Medium and Hard levels, merged with distinctDomains so
     * duplicates appear once.
     */
    private val PIHOLE_COMPATIBLE_DOMAINS: List<String> = listOf(
        "", "sharethrough.com", "smartadserver.com", "", "casalemedia.com", "contextweb.com", "lijit.com", "",
        "bluekai.com", "demdex.net", "everesttech.net", "", "clarity.ms", "branch.io", "appsflyer.com",
        "adjust.com", "kochava.com", "braze.com",
    )

    /**
     * Allowed at Medium only, on top of LEGITIMATE_SERVICE_ALLOWLIST; the Hard level leaves these
     * domains out of its allow list.
     */
    private val ADBLOCK_ALLOWLIST_FOR_MEDIUM: List<String> = listOf(
        "google-analytics.com", "googletagmanager.com", "googletag.com", "doubleclick.net",
        "googleadservices.com", "googlesyndication.com",
    )

    /**
     * Allow list for every enabled level; entries that fall under DIRECT_RU_DOMAIN_SUFFIXES are
     * dropped when used, for example yandex.ru, which then takes the direct rule instead of the
     * allow rule.
     */
    private val LEGITIMATE_SERVICE_ALLOWLIST: List<String> = listOf(
        "mail.ru", "imgsmail.ru", "", "", "", "", "", "", "userapi.com", "", "vkuseraudio.net",
        "vkuservideo.net", "", "", "yandex.ru", "yandex.net", "yandex.com", "yastatic.net", "", "gosuslugi.ru",
        "sberbank.ru", "sber.ru", "tinkoff.ru", "tbank.ru", "alfabank.ru", "", "gazprombank.ru", "ozon.ru",
        "wildberries.ru", "", "avito.ru", "google.com", "googleapis.com", "gstatic.com", "gmail.com",
        "googlemail.com", "microsoft.com", "microsoftonline.com", "office.com", "office365.com", "",
        "outlook.com", "apple.com", "icloud.com", "", "proton.me", "protonmail.com",
    )

    /**
     * Apps whose DNS goes to the Telegram DNS server in both modes; in ProxySplit their traffic is
     * also routed to the Telegram outbound tag.
     */
    private val PINNED_MESSENGER_PACKAGE_NAMES: List<String> = ProxyPinnedMessengerPackages.DEFAULT_LIST

    /**
     * Domains resolved by the Telegram DNS server in both modes; in ProxySplit routing they are
     * also sent to the Telegram outbound tag.
     */
    private val PINNED_MESSENGER_DNS_DOMAIN_SUFFIXES: List<String> = listOf(
        ".telegram.org", ".telegram-cdn.org", "", ".telegra.ph", ".telegram.me", ".telegram.dog", ".telesco.pe",
        "", ".whatsapp.net", ".whatsapp.com", "", ".signal.org", ".whispersystems.org", ".wechat.com", "", "",
        ".servicewechat.com", ".discord.com", ".discord.gg", ".discordapp.com", ".discordapp.net", "", "", "",
        "", ".gtimg.com",
    )

    /**
     * Apps whose DNS uses the geo-direct server and whose traffic goes direct; these rules appear
     * only in ProxySplit configs.
     */
    private val DIRECT_RU_PACKAGE_NAMES: List<String> = ProxyDefaultBypassPackages.DEFAULT_LIST

    /**
     * Domains sent direct, both in routing and in DNS through the geo-direct server, in both
     * modes; isDirectSplitSuffix also uses this list to remove entries from the adblock lists.
     */
    private val DIRECT_RU_DOMAIN_SUFFIXES: List<String> = listOf(
        "", "", "", "", "", "yandex.ru", "yandex.net", "yastatic.net", "yandex.com", "", "", "", "userapi.com",
        "vkuseraudio.net", "vkuseraudio.com", "", "", "mail.ru", "imgsmail.ru", "", "sberbank.ru",
        "sberbank.com", "tbank.ru", "tinkoff.ru", "alfabank.ru", "", "gazprombank.ru", "ozon.ru", "ozone.ru", "",
        "", "ozonusercontent.com", "ozonstatic.com", "", "wildberries.ru", "avito.ru", "gosuslugi.ru",
    )

    /**
     * Domains that go direct in routing and resolve through the geo-direct server, added before
     * any mode-specific rule.
     */
    private val STEAM_VALVE_DIRECT_DOMAIN_SUFFIXES: List<String> = listOf(
        "steampowered.com", "steamcommunity.com", "steamstatic.com", "steamcontent.com", "steamserver.net",
        "valvesoftware.com",
    )

    /**
     * Paired with the Steam domain suffixes as a separate direct ip_cidr rule in
     * addSteamValveRouteRules.
     */
    private val VALVE_STEAM_DIRECT_CIDRS: List<String> = listOf("", "", "", "", "", "")

    /**
     * Matched as exact domains, not suffixes, by the block rule in addIpv6ProbeBlockRouteRule.
     */
    private val IPV6_ONLY_PROBE_DOMAINS: List<String> = listOf("", "", "", "")

    /**
     * Generators compare the caller's list to this one by value, so the cellular swap happens only
     * when the caller kept the default.
     */
    private val DEFAULT_TUN_ADDRESSES: List<String> = listOf("")
    private val DEFAULT_CELLULAR_TUN_ADDRESSES: List<String> = DEFAULT_TUN_ADDRESSES

    /**
     * Routes kept outside the TUN; androidRouteExcludesFor adds the IPv6 set only when a TUN
     * address is IPv6.
     */
    private val ANDROID_IPV4_ROUTE_EXCLUDES: Array<String> = arrayOf("", "", "", "", "", "", "")
    private val ANDROID_IPV6_ROUTE_EXCLUDES: Array<String> = arrayOf("", "", "::1/128")

    /**
     * Returns prefer_ipv4 whatever cellularOptimized is, so cellular and non-cellular non-SRSP
     * configs get the same strategy.
     */
    private fun dnsStrategy(@Suppress("UNUSED_PARAMETER") cellularOptimized: Boolean): String =
        "prefer_ipv4"
    /**
     * Written to the log section of every generated config.
     */
    private val singBoxLogLevel: String = "warn"

    /**
     * TunFull sends all traffic to one proxy tag apart from direct and adblock rules; ProxySplit
     * adds messenger pinning, direct app packages and private-IP bypass rules.
     */
    private enum class RoutingMode {
        TunFull,
        ProxySplit,
    }

    /**
     * Raw block and allow domain lists for one adblock level, before withoutDirectSplitSuffixes
     * filters them.
     */
    private data class AdblockRuleset(
        val blockDomains: List<String>,
        val allowDomains: List<String>,
    )

    /**
     * Order of precedence: the override when the credentials support it, then the credentials'
     * preferred protocol, then the first supported entry in GENERAL_PROTOCOL_PREFERENCE; for
     * example, with an unsupported override, no preference and only Tuic and Shadowsocks
     * credentials, the result is Tuic. Returns null when no protocol matches.
     */
    private fun selectedProtocol(
        credentials: ConnectionCredentials,
        protocolOverride: VpnProtocol?
    ): VpnProtocol? =
        protocolOverride?.takeIf(credentials::hasProtocol)
            ?: credentials.getPreferredProtocol()
            ?: GENERAL_PROTOCOL_PREFERENCE.firstOrNull(credentials::hasProtocol)

    /**
     * Adds one DNS rule sending the Steam domain suffixes to the geo-direct server; both
     * createDnsConfig branches call it before the direct split rules.
     */
    private fun addSteamValveDnsRules(rules: JSONArray) {
        rules.put(
            JSONObject().apply {
                put("domain_suffix", JSONArray().apply { STEAM_VALVE_DIRECT_DOMAIN_SUFFIXES.forEach(::put) })
                put("server", GEO_DIRECT_DNS_TAG)
            },
        )
    }

    /**
     * Adds two separate direct rules, one matching domain suffixes and one matching IP ranges, so
     * traffic that arrives without a sniffed domain still goes direct by address.
     */
    private fun addSteamValveRouteRules(rules: JSONArray) {
        rules.put(
            JSONObject().apply {
                put("domain_suffix", JSONArray().apply { STEAM_VALVE_DIRECT_DOMAIN_SUFFIXES.forEach(::put) })
                put("outbound", "direct")
            },
        )
        rules.put(
            JSONObject().apply {
                put("ip_cidr", JSONArray().apply { VALVE_STEAM_DIRECT_CIDRS.forEach(::put) })
                put("outbound", "direct")
            },
        )
    }

    /**
     * Sends the listed exact domains to the block outbound; createRouteConfig adds it before any
     * mode-specific rule, so later rules cannot override it.
     */
    private fun addIpv6ProbeBlockRouteRule(rules: JSONArray) {
        rules.put(
            JSONObject().apply {
                put("domain", JSONArray().apply { IPV6_ONLY_PROBE_DOMAINS.forEach(::put) })
                put("outbound", "block")
            },
        )
    }

    // True when the domain equals or is a subdomain of one of the direct split suffixes.
    private fun isDirectSplitSuffix(domain: String): Boolean {
        // Trims surrounding whitespace and lowercases with Locale.ROOT, so "Mail.RU " becomes
        // "mail.ru" and matching does not depend on the device locale.
        val normalized = domain.trim().trim(*charArrayOf()).lowercase(Locale.ROOT)
        if (normalized.isEmpty()) return false
        return DIRECT_RU_DOMAIN_SUFFIXES.any { suffix ->
            val normalizedSuffix = suffix.trim().trim(*charArrayOf()).lowercase(Locale.ROOT)
            // Matches the suffix itself or a subdomain of it: with suffix mail.ru, "e.mail.ru"
            // matches but "notmail.ru" does not, because the check needs a dot before the suffix.
            normalized == normalizedSuffix || normalized.endsWith(".$normalizedSuffix")
        }
    }

    /**
     * Trims each entry, removes blanks and anything under a direct split suffix, then removes
     * duplicates keeping the first occurrence; with the Medium list, mc.yandex.ru is removed
     * because it ends with ".yandex.ru", while yandex-team.ru is kept.
     */
    private fun withoutDirectSplitSuffixes(domains: List<String>): List<String> =
        domains
            .map { it.trim().trim(*charArrayOf()) }
            .filter { it.isNotEmpty() && !isDirectSplitSuffix(it) }
            .distinct()

    /**
     * Maps a level to its raw lists; Off gives two empty lists, which later turns off every
     * adblock rule and the adblock DNS server.
     */
    private fun adblockRuleset(level: AdblockLevel): AdblockRuleset =
        when (level) {
            AdblockLevel.Off -> AdblockRuleset(emptyList(), emptyList())
            AdblockLevel.Low -> AdblockRuleset(ADBLOCK_DOMAINS_LOW, LEGITIMATE_SERVICE_ALLOWLIST)
            // Block list is Medium plus the Pi-hole list; the allow list adds the Medium-only
            // entries to the general allow list and removes duplicates.
            AdblockLevel.Medium -> AdblockRuleset(
                distinctDomains(ADBLOCK_DOMAINS_MEDIUM, PIHOLE_COMPATIBLE_DOMAINS),
                (ADBLOCK_ALLOWLIST_FOR_MEDIUM + LEGITIMATE_SERVICE_ALLOWLIST).distinct(),
            )
            // Hard blocks the largest list and allows only the general allow list, so the
            // analytics domains allowed at Medium are blocked here.
            AdblockLevel.Hard -> AdblockRuleset(
                distinctDomains(ADBLOCK_DOMAINS_HARD, PIHOLE_COMPATIBLE_DOMAINS),
                LEGITIMATE_SERVICE_ALLOWLIST,
            )
        }

    /**
     * Flattens the groups in argument order and removes duplicates, so the first occurrence
     * decides an entry's position.
     */
    private fun distinctDomains(vararg groups: List<String>): List<String> =
        groups.asSequence().flatMap { it.asSequence() }.distinct().toList()

    /**
     * Full-tunnel config: one outbound for the selected protocol tagged PROXY_TAG, a gVisor TUN
     * inbound, TunFull DNS and routing, and the route's final set to the proxy. Throws
     * IllegalArgumentException when no protocol or server host can be found.
     */
    fun generateTunConfig(
        server: VpnServer,
        credentials: ConnectionCredentials,
        protocolOverride: VpnProtocol? = null,
        tunInterfaceName: String = "cyrelix-tun",
        tunAddresses: List<String> = DEFAULT_TUN_ADDRESSES,
        strictRoute: Boolean = true,
        excludedPackages: List<String> = emptyList(),
        cellularOptimized: Boolean = false,
        preferences: ConnectionPreferences = ConnectionPreferences.DEFAULT
    ): String {
        // Fails early so no config is ever built without a usable proxy outbound.
        val selectedProtocol = selectedProtocol(credentials, protocolOverride)
            ?: throw IllegalArgumentException("No valid protocol in credentials")

        // The same host feeds both the outbound and the DNS bootstrap rule, so the proxy's
        // hostname is resolved through the bootstrap server and not through the tunnel.
        val outboundServerHost = getOutboundServerHost(selectedProtocol, credentials)
            ?: throw IllegalArgumentException("Missing server host for $selectedProtocol")
        // Swaps in the cellular addresses only when the caller passed a list equal to the default
        // one; any custom list is kept as given.
        val resolvedTunAddresses = if (cellularOptimized && tunAddresses == DEFAULT_TUN_ADDRESSES) {
            DEFAULT_CELLULAR_TUN_ADDRESSES
        } else {
            tunAddresses
        }

        val log = JSONObject().apply {
            put("level", singBoxLogLevel)
        }

        val isSrsp = selectedProtocol == VpnProtocol.Srsp
        // SRSP connections force SRSP_DNS_STRATEGY; the value is reused for the DNS section, the
        // outbound domain resolver and the route's default resolver so they stay consistent.
        val ipv4Dns = if (isSrsp) SRSP_DNS_STRATEGY else dnsStrategy(cellularOptimized)
        // SRSP on cellular resolves DNS directly; every other case detours DNS through the proxy.
        val srspUnifiedDnsViaProxy = cellularOptimized && isSrsp
        val interAppDetour = if (srspUnifiedDnsViaProxy) "direct" else "proxy"
        val proxyAppDetour = if (srspUnifiedDnsViaProxy) "direct" else "proxy"
        // TunFull DNS: the final server is the remote DoH server, and the bootstrap address
        // switches to the fixed cellular resolver when cellularOptimized is set.
        val dns = createDnsConfig(
            outboundServerHosts = listOf(outboundServerHost),
            telegramOutboundTag = PROXY_TAG,
            routingMode = RoutingMode.TunFull,
            generalAppDnsDetourTag = interAppDetour,
            messengerDohDetourTag = proxyAppDetour,
            finalDnsTag = REMOTE_DNS_TAG,
            dnsStrategy = ipv4Dns,
            bootstrapDnsAddress = if (cellularOptimized) CELLULAR_BOOTSTRAP_DNS_ADDRESS else BOOTSTRAP_DNS_ADDRESS,
            adblockLevel = preferences.adblockLevel,
        )

        // Passes the full-tunnel flag, so createTunInbound always picks the gVisor stack with
        // gvisorMtu here; SRSP connections override both MTUs with SRSP_TUN_MTU.
        val inbound = createTunInbound(
            interfaceName = tunInterfaceName,
            addresses = resolvedTunAddresses,
            strictRoute = strictRoute,
            excludedPackages = excludedPackages,
            vpnFullTunnelLegacy316 = true,
            mtu = if (isSrsp) SRSP_TUN_MTU else TUN_MTU,
            gvisorMtu = if (isSrsp) SRSP_TUN_MTU else TUN_MTU_GVISOR
        )

        val connectKa = if (preferences.stableConnection) "" else ""
        // Outbound order is proxy, direct, block; route and DNS rules refer to these by tag, so
        // the direct and block outbounds must always be present.
        val outbounds = JSONArray().apply {
            put(
                createOutbound(
                    selectedProtocol,
                    credentials,
                    outboundServerHost,
                    PROXY_TAG,
                    ipv4Dns,
                    connectKa,
                    preferences
                )
            )
            put(createDirectOutbound())
            put(createBlockOutbound())
        }

        // Sets override_android_vpn and adds the local block CIDR rule only when the protocol is
        // not SRSP.
        val route = createRouteConfig(
            routingMode = RoutingMode.TunFull,
            defaultOutboundTag = PROXY_TAG,
            telegramOutboundTag = PROXY_TAG,
            overrideAndroidVpn = true,
            dnsStrategy = ipv4Dns,
            adblockLevel = preferences.adblockLevel,
            blockLocalFakeIpCidr = !isSrsp,
        )

        // Serialises with two-space indentation; the section order follows the insertion order of
        // this JSONObject.
        return JSONObject().apply {
            put("log", log)
            put("dns", dns)
            put("inbounds", JSONArray().put(inbound))
            put("outbounds", outbounds)
            put("route", route)
        }.toString(2)
    }

    /**
     * Local proxy config: a mixed inbound on listenHost:listenPort, outbounds from
     * createOutboundSet, ProxySplit DNS and routing, and no TUN or Android VPN override.
     */
    fun generateLocalProxyConfig(
        server: VpnServer,
        credentials: ConnectionCredentials,
        protocolOverride: VpnProtocol? = null,
        listenHost: String = DEFAULT_PROXY_LISTEN_HOST,
        listenPort: Int,
        preferences: ConnectionPreferences = ConnectionPreferences.DEFAULT
    ): String {
        // A zero or negative port throws IllegalArgumentException before any building starts.
        require(listenPort > 0) { "Local proxy mode requires a valid TCP port." }

        val ipv4Dns = dnsStrategy(false)
        // Without an override, every protocol present in the credentials gets its own outbound;
        // useGeneralUrlTest is false, so the default tag is the first one in
        // GENERAL_PROTOCOL_PREFERENCE.
        val outboundSet = createOutboundSet(
            credentials = credentials,
            useGeneralUrlTest = false,
            protocolOverride = protocolOverride,
            dnsStrategy = ipv4Dns,
            preferences = preferences,
        )

        val log = JSONObject().apply {
            put("level", singBoxLogLevel)
        }

        // Both DNS detours go direct and the final server is the bootstrap server, so names that
        // match no rule resolve through the bootstrap address instead of the remote DoH server.
        val dns = createDnsConfig(
            outboundServerHosts = outboundSet.bootstrapHosts,
            telegramOutboundTag = outboundSet.telegramOutboundTag,
            routingMode = RoutingMode.ProxySplit,
            generalAppDnsDetourTag = "direct",
            messengerDohDetourTag = "direct",
            finalDnsTag = BOOTSTRAP_DNS_TAG,
            dnsStrategy = ipv4Dns,
            bootstrapDnsAddress = BOOTSTRAP_DNS_ADDRESS,
            adblockLevel = preferences.adblockLevel,
        )

        // One mixed inbound serves both HTTP and SOCKS clients on the same port.
        val inbounds = JSONArray().apply {
            put(createMixedInbound(listenHost = listenHost, listenPort = listenPort))
        }

        // Copies the protocol outbounds, then appends direct and block, which the route rules
        // refer to by tag.
        val outbounds = JSONArray().apply {
            repeat(outboundSet.outbounds.length()) { index ->
                put(outboundSet.outbounds.getJSONObject(index))
            }
            put(createDirectOutbound())
            put(createBlockOutbound())
        }

        // Routing uses the outbound set's tags; messenger traffic follows the same tag as the
        // default, because createOutboundSet sets both to the same value.
        val route = createRouteConfig(
            routingMode = RoutingMode.ProxySplit,
            defaultOutboundTag = outboundSet.defaultOutboundTag,
            telegramOutboundTag = outboundSet.telegramOutboundTag,
            overrideAndroidVpn = false,
            dnsStrategy = ipv4Dns,
            adblockLevel = preferences.adblockLevel,
            blockLocalFakeIpCidr = true,
        )

        return JSONObject().apply {
            put("log", log)
            put("dns", dns)
            put("inbounds", inbounds)
            put("outbounds", outbounds)
            put("route", route)
        }.toString(2)
    }

    /**
     * Split-TUN config: the same outbound set and ProxySplit routing as the local proxy, but with
     * a gVisor TUN inbound and DNS detoured through the selected outbound tags instead of direct.
     */
    fun generateSplitTunProxyConfig(
        server: VpnServer,
        credentials: ConnectionCredentials,
        protocolOverride: VpnProtocol? = null,
        tunInterfaceName: String = "cyrelix-proxy-tun",
        tunAddresses: List<String> = DEFAULT_TUN_ADDRESSES,
        strictRoute: Boolean = true,
        excludedPackages: List<String> = emptyList(),
        cellularOptimized: Boolean = false,
        preferences: ConnectionPreferences = ConnectionPreferences.DEFAULT
    ): String {
        val resolvedTunAddresses = if (cellularOptimized && tunAddresses == DEFAULT_TUN_ADDRESSES) {
            DEFAULT_CELLULAR_TUN_ADDRESSES
        } else {
            tunAddresses
        }
        // May be null here without an immediate error; isSrsp is then false, and createOutboundSet
        // throws because no protocol is available.
        val selectedProtocol = selectedProtocol(credentials, protocolOverride)
        val isSrsp = selectedProtocol == VpnProtocol.Srsp
        val ipv4Dns = if (isSrsp) SRSP_DNS_STRATEGY else dnsStrategy(cellularOptimized)
        val outboundSet = createOutboundSet(
            credentials = credentials,
            useGeneralUrlTest = false,
            protocolOverride = protocolOverride,
            dnsStrategy = ipv4Dns,
            preferences = preferences,
        )

        val log = JSONObject().apply {
            put("level", singBoxLogLevel)
        }

        // SRSP on cellular resolves DNS directly; otherwise DNS follows the selected proxy outbounds.
        val srspUnifiedDnsViaProxy = cellularOptimized && isSrsp
        // General and messenger DoH lookups go through the default and Telegram outbound tags,
        // which in a multi-protocol set are per-protocol tags such as proxy-vless, not PROXY_TAG.
        val dns = createDnsConfig(
            outboundServerHosts = outboundSet.bootstrapHosts,
            telegramOutboundTag = outboundSet.telegramOutboundTag,
            routingMode = RoutingMode.ProxySplit,
            generalAppDnsDetourTag = if (srspUnifiedDnsViaProxy) "direct" else outboundSet.defaultOutboundTag,
            messengerDohDetourTag = if (srspUnifiedDnsViaProxy) "direct" else outboundSet.telegramOutboundTag,
            finalDnsTag = REMOTE_DNS_TAG,
            dnsStrategy = ipv4Dns,
            bootstrapDnsAddress = if (cellularOptimized) CELLULAR_BOOTSTRAP_DNS_ADDRESS else BOOTSTRAP_DNS_ADDRESS,
            adblockLevel = preferences.adblockLevel,
        )

        val inbound = createTunInbound(
            interfaceName = tunInterfaceName,
            addresses = resolvedTunAddresses,
            strictRoute = strictRoute,
            excludedPackages = excludedPackages,
            vpnFullTunnelLegacy316 = true,
            mtu = if (isSrsp) SRSP_TUN_MTU else TUN_MTU,
            gvisorMtu = if (isSrsp) SRSP_TUN_MTU else TUN_MTU_GVISOR
        )

        val outbounds = JSONArray().apply {
            repeat(outboundSet.outbounds.length()) { index ->
                put(outboundSet.outbounds.getJSONObject(index))
            }
            put(createDirectOutbound())
            put(createBlockOutbound())
        }

        // Same route shape as the local proxy, but it overrides the Android VPN and keeps the
        // local CIDR block only for non-SRSP connections.
        val route = createRouteConfig(
            routingMode = RoutingMode.ProxySplit,
            defaultOutboundTag = outboundSet.defaultOutboundTag,
            telegramOutboundTag = outboundSet.telegramOutboundTag,
            overrideAndroidVpn = true,
            dnsStrategy = ipv4Dns,
            adblockLevel = preferences.adblockLevel,
            blockLocalFakeIpCidr = !isSrsp,
        )

        return JSONObject().apply {
            put("log", log)
            put("dns", dns)
            put("inbounds", JSONArray().put(inbound))
            put("outbounds", outbounds)
            put("route", route)
        }.toString(2)
    }

    @Deprecated(
        message = "Use generateLocalProxyConfig for legacy local proxy or generateSplitTunProxyConfig for Android Q+ split TUN.",
        replaceWith = ReplaceWith("generateLocalProxyConfig(server, credentials, listenHost, listenPort)")
    )
    /**
     * Forwards to the split-TUN generator when usePlatformHttpProxy is set, ignoring listenHost
     * and listenPort and using default TUN settings; otherwise it builds a local proxy on the
     * given host and port.
     */
    fun generateProxyConfig(
        server: VpnServer,
        credentials: ConnectionCredentials,
        protocolOverride: VpnProtocol? = null,
        listenHost: String = DEFAULT_PROXY_LISTEN_HOST,
        listenPort: Int,
        usePlatformHttpProxy: Boolean = false,
        excludedPackages: List<String> = emptyList()
    ): String {
        return if (usePlatformHttpProxy) {
            generateSplitTunProxyConfig(
                server = server,
                credentials = credentials,
                protocolOverride = protocolOverride,
                excludedPackages = excludedPackages,
            )
        } else {
            generateLocalProxyConfig(
                server = server,
                credentials = credentials,
                protocolOverride = protocolOverride,
                listenHost = listenHost,
                listenPort = listenPort,
            )
        }
    }

    /**
     * Returns the host from the protocol's credentials, or null when those credentials are absent
     * or the protocol is not handled; SRSP returns a fixed value without reading the credentials.
     * Callers turn null into IllegalArgumentException.
     */
    private fun getOutboundServerHost(protocol: VpnProtocol, credentials: ConnectionCredentials): String? {
        return when (protocol) {
            VpnProtocol.Srsp -> ""
            VpnProtocol.Hysteria2 -> credentials.hysteria2?.host
            VpnProtocol.Tuic -> credentials.tuic?.host
            VpnProtocol.Vless -> credentials.vless?.host
            VpnProtocol.Shadowsocks -> credentials.shadowsocks?.host
            else -> null
        }
    }

    /**
     * Dispatches on protocol; for every protocol except SRSP, missing credentials give null from
     * let, which becomes IllegalArgumentException, as does any unhandled protocol.
     */
    private fun createOutbound(
        protocol: VpnProtocol,
        credentials: ConnectionCredentials,
        serverAddress: String,
        tag: String,
        dnsStrategy: String = "prefer_ipv4",
        keepAlive: String = "",
        preferences: ConnectionPreferences = ConnectionPreferences.DEFAULT
    ): JSONObject {
        return when (protocol) {
            // SRSP ignores the credentials and connects through SOCKS to
            // preferences.srspMixedPort, or to 10808 when it is null.
            VpnProtocol.Srsp -> createSrspSocksOutbound(preferences.srspMixedPort ?: 10808, tag)
            VpnProtocol.Hysteria2 -> credentials.hysteria2?.let { createHysteria2Outbound(it, serverAddress, tag, dnsStrategy, keepAlive) }
            VpnProtocol.Tuic -> credentials.tuic?.let { createTuicOutbound(it, serverAddress, tag, dnsStrategy) }
            VpnProtocol.Vless -> credentials.vless?.let { createVlessOutbound(it, serverAddress, tag, dnsStrategy, keepAlive) }
            VpnProtocol.Shadowsocks -> credentials.shadowsocks?.let { createShadowsocksOutbound(it, serverAddress, tag, dnsStrategy, keepAlive) }
            else -> null
        } ?: throw IllegalArgumentException("Missing credentials for $protocol")
    }

    /**
     * A literal address parses without a lookup, and hostAddress gives the text back when it is
     * written in canonical form, so the result is true; a hostname may trigger a DNS lookup whose
     * address differs from the name, so the result is false. Any exception, such as an
     * unresolvable name, also gives false.
     */
    private fun isValidIpAddress(host: String): Boolean =
        try {
            InetAddress.getByName(host).hostAddress == host
        } catch (e: Exception) {
            false
        }

    /**
     * Tells sing-box to resolve outbound hostnames with the bootstrap server and the given
     * strategy, so the proxy's address does not depend on a resolver that goes through the proxy.
     */
    private fun createBootstrapDomainResolver(dnsStrategy: String = "prefer_ipv4"): JSONObject =
        JSONObject().apply {
            put("server", BOOTSTRAP_DNS_TAG)
            put("strategy", dnsStrategy)
        }

    private fun createHysteria2Outbound(creds: Hysteria2Creds, server: String, tag: String, dnsStrategy: String, keepAlive: String = ""): JSONObject {
        val actualSni = creds.serverName?.takeIf { it.isNotBlank() } ?: if (!isValidIpAddress(creds.host)) creds.host else null ?: server
        return JSONObject().apply {
            put("type", "hysteria2"); put("tag", tag); put("server", server)
            put("server_port", creds.port); put("password", creds.password)
            // A domain resolver is added only when the server is a hostname; IP literals need no
            // lookup.
            if (!isValidIpAddress(server)) put("domain_resolver", createBootstrapDomainResolver(dnsStrategy))
            put("connect_timeout", "")
            put("tls", JSONObject().apply { put("enabled", true); put("server_name", actualSni); put("insecure", false); put("alpn", JSONArray().put("")) })
            creds.obfs?.takeIf { it.isNotBlank() }?.let { put("", JSONObject().apply { put("type", creds.obfs); put("password", creds.obfsPassword ?: "") }) }
            put("tcp_keep_alive", keepAlive)
        }
    }

    private fun createTuicOutbound(creds: TuicCreds, server: String, tag: String, dnsStrategy: String): JSONObject {
        // Unlike Hysteria2 and VLESS, a blank serverName is kept as is; only a null serverName
        // falls through, and the fallback below ends at the credential host whether or not it is
        // an IP.
        val actualSni = creds.serverName ?: if (!isValidIpAddress(creds.host)) creds.host else null
        return JSONObject().apply {
            put("type", "tuic"); put("tag", tag); put("server", server); put("server_port", creds.port)
            put("uuid", creds.uuid); put("password", creds.password)
            if (!isValidIpAddress(server)) put("domain_resolver", createBootstrapDomainResolver(dnsStrategy))
            put("congestion_control", creds.congestionControl ?: ""); put("udp_relay_mode", "native")
            put("zero_rtt_handshake", false); put("heartbeat", ""); put("connect_timeout", "")
            put("tls", JSONObject().apply { put("enabled", true); put("server_name", actualSni ?: creds.host); put("insecure", false); put("alpn", JSONArray().put("")) })
        }
    }

    private fun createVlessOutbound(creds: VlessCreds, server: String, tag: String, dnsStrategy: String, keepAlive: String = ""): JSONObject {
        // Same SNI precedence as Hysteria2: a non-blank serverName, then a non-IP credential host,
        // then the server address.
        val actualSni = creds.serverName?.takeIf { it.isNotBlank() } ?: if (!isValidIpAddress(creds.host)) creds.host else null ?: server
        return JSONObject().apply {
            put("type", "vless"); put("tag", tag); put("server", server); put("server_port", creds.port); put("uuid", creds.uuid)
            // Flow is written only when it is non-blank, so credentials without flow control
            // produce no flow key.
            if (creds.flow.isNotBlank()) put("flow", creds.flow)
            put("packet_encoding", "")
            if (!isValidIpAddress(server)) put("domain_resolver", createBootstrapDomainResolver(dnsStrategy))
            put("connect_timeout", "")
            put("tls", JSONObject().apply {
                put("enabled", true); put("server_name", actualSni)
                // uTLS is always enabled, with chrome as the fingerprint when none is set.
                put("utls", JSONObject().apply { put("enabled", true); put("fingerprint", creds.fingerprint ?: "chrome") })
                // Reality is enabled only when a public key is present; short_id is added only
                // when it is also non-blank.
                if (creds.publicKey.isNotBlank()) put("reality", JSONObject().apply { put("enabled", true); put("public_key", creds.publicKey); if (creds.shortId.isNotBlank()) put("short_id", creds.shortId) })
            })
            put("tcp_keep_alive", keepAlive)
        }
    }

    /**
     * Shadowsocks outbound with method and password from the credentials; the domain resolver and
     * keep-alive follow the same pattern as the other protocols.
     */
    private fun createShadowsocksOutbound(creds: ShadowsocksCreds, server: String, tag: String, dnsStrategy: String, keepAlive: String = ""): JSONObject = JSONObject().apply {
        put("type", "shadowsocks"); put("tag", tag); put("server", server); put("server_port", creds.port)
        put("method", creds.method); put("password", creds.password)
        if (!isValidIpAddress(server)) put("domain_resolver", createBootstrapDomainResolver(dnsStrategy))
        put("connect_timeout", ""); put("tcp_keep_alive", keepAlive)
        // TLS is added only when serverName is non-blank; otherwise the outbound has no tls
        // section at all.
        if (!creds.serverName.isNullOrBlank()) put("tls", JSONObject().apply { put("enabled", true); put("server_name", creds.serverName); put("insecure", false) })
    }

    /**
     * Stack choice: the full-tunnel flag or a positive HTTP proxy port selects gVisor with
     * gvisorMtu, anything else selects the system stack with mtu. The generators in this object
     * always pass the full-tunnel flag, so they get gVisor.
     */
    private fun createTunInbound(
        interfaceName: String,
        addresses: List<String>,
        strictRoute: Boolean,
        excludedPackages: List<String>,
        systemHttpProxyPort: Int? = null,
        vpnFullTunnelLegacy316: Boolean = false,
        mtu: Int = TUN_MTU,
        gvisorMtu: Int = TUN_MTU_GVISOR
    ): JSONObject =
        JSONObject().apply {
            put("type", "")
            put("tag", "")
            put("interface_name", interfaceName)
            put("address", JSONArray().apply {
                addresses.forEach {
                    put(it)
                }
            })
            // gVisor stack for full tunnel or platform HTTP proxy, system stack otherwise.
            if (vpnFullTunnelLegacy316) {
                put("", gvisorMtu)
                put("stack", "gvisor")
            } else if (systemHttpProxyPort != null && systemHttpProxyPort > 0) {
                put("", gvisorMtu)
                put("stack", "gvisor")
            } else {
                put("", mtu)
                put("stack", "system")
            }
            put("auto_route", true)
            // auto_redirect needs a positive proxy port and a cleared full-tunnel flag, so it
            // never appears in full-tunnel inbounds.
            val autoRedirect = !vpnFullTunnelLegacy316 && systemHttpProxyPort != null && systemHttpProxyPort > 0
            if (autoRedirect) {
                put("auto_redirect", true)
            }
            put("strict_route", strictRoute)
            // IPv6 excludes are added only when one of the TUN addresses is IPv6.
            put("route_exclude_address", JSONArray().apply {
                androidRouteExcludesFor(addresses).forEach { cidr -> put(cidr) }
            })
            // The exclude_package key is left out entirely when no packages are excluded.
            if (excludedPackages.isNotEmpty()) {
                put("exclude_package", JSONArray().apply {
                    excludedPackages.forEach(::put)
                })
            }
            put("sniff", true)
            put("sniff_override_destination", false)
            // The platform HTTP proxy section is written only for a positive port; null or zero
            // leaves it out.
            if (systemHttpProxyPort != null && systemHttpProxyPort > 0) {
                put("platform", JSONObject().apply {
                    put("http_proxy", JSONObject().apply {
                        put("enabled", true)
                        put("server", "")
                        put("server_port", systemHttpProxyPort)
                        put("bypass_domain", JSONArray())
                    })
                })
            }
        }

    private fun androidRouteExcludesFor(tunAddresses: List<String>): Array<String> =
        if (tunAddresses.any { address -> address.substringBefore('/').contains(':') }) {
            ANDROID_IPV4_ROUTE_EXCLUDES + ANDROID_IPV6_ROUTE_EXCLUDES
        } else {
            ANDROID_IPV4_ROUTE_EXCLUDES
        }

    /**
     * The empty users array means clients connect without authentication; sniffing fills in
     * domains without rewriting the destination.
     */
    private fun createMixedInbound(listenHost: String, listenPort: Int): JSONObject =
        JSONObject().apply {
            put("type", "mixed")
            put("tag", "proxy-in")
            put("listen", listenHost)
            put("listen_port", listenPort)
            put("users", JSONArray())
            put("sniff", true)
            put("sniff_override_destination", false)
        }

    /**
     * SOCKS5 outbound for SRSP; only the port and tag change between calls.
     */
    private fun createSrspSocksOutbound(port: Int, tag: String): JSONObject =
        JSONObject().apply {
            put("type", "socks")
            put("tag", tag)
            put("server", "")
            put("server_port", port)
            put("version", "5")
            put("connect_timeout", "")
        }

    /**
     * The direct outbound always prefers IPv4 when resolving, whatever DNS strategy the rest of
     * the config uses.
     */
    private fun createDirectOutbound(): JSONObject =
        JSONObject().apply {
            put("type", "direct")
            put("tag", "direct")
            put("domain_strategy", "prefer_ipv4")
        }

    private fun createBlockOutbound(): JSONObject =
        JSONObject().apply {
            put("type", "block")
            put("tag", "block")
        }

    /**
     * Result of createOutboundSet: protocol outbounds, distinct server hosts for the DNS bootstrap
     * rules, and the tags used as the route final and for messenger traffic.
     */
    private data class OutboundSet(
        val outbounds: JSONArray,
        val bootstrapHosts: List<String>,
        val defaultOutboundTag: String,
        val telegramOutboundTag: String,
    )

    /**
     * Fallback protocol order used when no protocol is pinned, and for ordering multi-protocol outbounds.
     */
    private val GENERAL_PROTOCOL_PREFERENCE: List<VpnProtocol> = listOf(
        VpnProtocol.Srsp,
        VpnProtocol.Vless,
        VpnProtocol.Hysteria2,
        VpnProtocol.Tuic,
        VpnProtocol.Shadowsocks,
    )

    /**
     * Builds one outbound per usable protocol; throws IllegalArgumentException when no protocol
     * fits or a selected protocol has no host.
     */
    private fun createOutboundSet(
        credentials: ConnectionCredentials,
        useGeneralUrlTest: Boolean,
        protocolOverride: VpnProtocol? = null,
        dnsStrategy: String = "prefer_ipv4",
        preferences: ConnectionPreferences = ConnectionPreferences.DEFAULT
    ): OutboundSet {
        /**
         * A supported override yields a one-element list; otherwise every protocol the credentials
         * support is kept, in GENERAL_PROTOCOL_PREFERENCE order. The credentials' preferred
         * protocol is not consulted here.
         */
        val protocols = protocolOverride
            ?.takeIf(credentials::hasProtocol)
            ?.let(::listOf)
            ?: GENERAL_PROTOCOL_PREFERENCE.filter(credentials::hasProtocol)
        require(protocols.isNotEmpty()) { "No valid protocol in credentials" }

        /**
         * With one protocol, the outbound takes PROXY_TAG, so DNS and routing reference the same
         * tag as in the full-tunnel config.
         */
        if (protocols.size == 1) {
            val protocol = protocols.first()
            val serverHost = getOutboundServerHost(protocol, credentials)
                ?: throw IllegalArgumentException("Missing server host for $protocol")
            return OutboundSet(
                outbounds = JSONArray().apply {
                    put(createOutbound(protocol, credentials, serverHost, PROXY_TAG, dnsStrategy, preferences = preferences))
                },
                bootstrapHosts = listOf(serverHost),
                defaultOutboundTag = PROXY_TAG,
                telegramOutboundTag = PROXY_TAG,
            )
        }

        /**
         * With several protocols, each outbound gets its own tag from protocolOutboundTag, and the
         * hosts are collected in a LinkedHashSet that keeps insertion order and drops repeats.
         */
        val outbounds = JSONArray()
        val bootstrapHosts = linkedSetOf<String>()
        val protocolTags = linkedMapOf<VpnProtocol, String>()

        protocols.forEach { protocol ->
            val serverHost = getOutboundServerHost(protocol, credentials)
                ?: throw IllegalArgumentException("Missing server host for $protocol")
            val tag = protocolOutboundTag(protocol)
            outbounds.put(createOutbound(protocol, credentials, serverHost, tag, dnsStrategy, preferences = preferences))
            bootstrapHosts += serverHost
            protocolTags[protocol] = tag
        }

        /**
         * Lists the tags in preference order; for example, VLESS and TUIC credentials give
         * [proxy-vless, proxy-tuic].
         */
        val orderedTags = GENERAL_PROTOCOL_PREFERENCE.mapNotNull(protocolTags::get)
        /**
         * With useGeneralUrlTest, a urltest group tagged PROXY_TAG is appended and becomes the
         * default; otherwise the first preferred tag is the default, proxy-vless in the example
         * above.
         */
        val defaultOutboundTag = if (useGeneralUrlTest) {
            outbounds.put(createUrlTestOutbound(PROXY_TAG, orderedTags))
            PROXY_TAG
        } else {
            orderedTags.first()
        }

        /**
         * The Telegram tag is always set equal to the default tag.
         */
        return OutboundSet(
            outbounds = outbounds,
            bootstrapHosts = bootstrapHosts.toList(),
            defaultOutboundTag = defaultOutboundTag,
            telegramOutboundTag = defaultOutboundTag,
        )
    }

    /**
     * Groups the given outbound tags; sing-box probes them against the probe URL at the set
     * interval and picks one within the latency tolerance.
     */
    private fun createUrlTestOutbound(tag: String, outboundTags: List<String>): JSONObject =
        JSONObject().apply {
            put("type", "urltest")
            put("tag", tag)
            put("outbounds", JSONArray().apply {
                outboundTags.forEach(::put)
            })
            put("url", URLTEST_PROBE_URL)
            put("interval", URLTEST_INTERVAL)
            put("tolerance", URLTEST_TOLERANCE)
        }

    /**
     * Per-protocol tags for multi-protocol sets; any protocol outside these five throws
     * IllegalStateException through error().
     */
    private fun protocolOutboundTag(protocol: VpnProtocol): String =
        when (protocol) {
            VpnProtocol.Srsp -> ""
            VpnProtocol.Vless -> "proxy-vless"
            VpnProtocol.Hysteria2 -> "proxy-hysteria2"
            VpnProtocol.Tuic -> "proxy-tuic"
            VpnProtocol.Shadowsocks -> "proxy-ss"
            else -> error("Unsupported protocol: $protocol")
        }

    /**
     * Route rules are checked top to bottom, so order matters: DNS hijack, the optional local CIDR
     * block, the IPv6 probe block and Steam direct come first, then the mode-specific direct,
     * allow and block rules, and anything left goes to defaultOutboundTag.
     */
    private fun createRouteConfig(
        routingMode: RoutingMode,
        defaultOutboundTag: String,
        telegramOutboundTag: String,
        overrideAndroidVpn: Boolean = false,
        dnsStrategy: String = "prefer_ipv4",
        adblockLevel: AdblockLevel = AdblockLevel.DEFAULT,
        blockLocalFakeIpCidr: Boolean = true,
    ): JSONObject {
        // Direct split suffixes are removed from the adblock allow and block lists.
        val adblock = adblockRuleset(adblockLevel)
        val allowDomains = withoutDirectSplitSuffixes(adblock.allowDomains)
        val blockDomains = withoutDirectSplitSuffixes(adblock.blockDomains)
        val adblockEnabled = blockDomains.isNotEmpty()
        // Adblock is treated as enabled when anything remains on the filtered block list, not just
        // when the level is not Off.
        val routeRules = JSONArray()
        (JSONObject().apply {
            put("port", 53)
            put("action", "hijack-dns")
        }.also(routeRules::put))

        // The rule is always built but appended only when blockLocalFakeIpCidr is set; SRSP
        // tunnels pass false.
        JSONObject().apply {
            put("ip_cidr", JSONArray().put(""))
            put("outbound", "block")
        }.also { if (blockLocalFakeIpCidr) routeRules.put(it) }
        addIpv6ProbeBlockRouteRule(routeRules)
        addSteamValveRouteRules(routeRules)

        // TunFull adds no package or private-IP rules, so messenger apps simply follow the default
        // proxy tag.
        if (routingMode == RoutingMode.TunFull) {
            JSONObject().apply {
                put("domain_suffix", JSONArray().apply { DIRECT_RU_DOMAIN_SUFFIXES.forEach(::put) })
                put("outbound", "direct")
            }.also(routeRules::put)
            // The allow rule comes before the block rule so an allowed domain matches first and
            // goes to the default outbound; allow entries are only added when a block list exists.
            if (adblockEnabled && allowDomains.isNotEmpty()) {
                JSONObject().apply {
                    put("domain_suffix", JSONArray().apply { allowDomains.forEach(::put) })
                    put("outbound", defaultOutboundTag)
                }.also(routeRules::put)
            }
            if (adblockEnabled) {
                JSONObject().apply {
                    put("domain_suffix", JSONArray().apply { blockDomains.forEach(::put) })
                    put("outbound", "block")
                }.also(routeRules::put)
            }
            // Returns early, so the package and ProxySplit rules below are built only for
            // ProxySplit.
            return JSONObject().apply {
                put("auto_detect_interface", true)
                if (overrideAndroidVpn) {
                    put("override_android_vpn", true)
                }
                put("default_domain_resolver", createBootstrapDomainResolver(dnsStrategy))
                put("rules", routeRules)
                put("final", defaultOutboundTag)
            }
        }

        // Messenger packages and domains are pinned to the Telegram outbound tag before the direct
        // package rule, so a messenger app never falls into the direct package list.
        JSONObject().apply {
            put("package_name", JSONArray().apply { PINNED_MESSENGER_PACKAGE_NAMES.forEach(::put) })
            put("outbound", telegramOutboundTag)
        }.also(routeRules::put)
        JSONObject().apply {
            put("domain_suffix", JSONArray().apply { PINNED_MESSENGER_DNS_DOMAIN_SUFFIXES.forEach(::put) })
            put("outbound", telegramOutboundTag)
        }.also(routeRules::put)

        JSONObject().apply {
            put("package_name", JSONArray().apply { DIRECT_RU_PACKAGE_NAMES.forEach(::put) })
            put("outbound", "direct")
        }.also(routeRules::put)

        // Always true here, because TunFull returned above.
        if (routingMode == RoutingMode.ProxySplit) {
            JSONObject().apply {
                // Private destinations such as LAN addresses go direct instead of through the
                // proxy.
                put("ip_is_private", true)
                put("outbound", "direct")
            }.also(routeRules::put)
            JSONObject().apply {
                put("domain_suffix", JSONArray().apply {
                    DIRECT_RU_DOMAIN_SUFFIXES.forEach(::put)
                })
                put("outbound", "direct")
            }.also(routeRules::put)
            if (adblockEnabled && allowDomains.isNotEmpty()) {
                JSONObject().apply {
                    put("domain_suffix", JSONArray().apply { allowDomains.forEach(::put) })
                    put("outbound", defaultOutboundTag)
                }.also(routeRules::put)
            }
            if (adblockEnabled) {
                JSONObject().apply {
                    put("domain_suffix", JSONArray().apply { blockDomains.forEach(::put) })
                    put("outbound", "block")
                }.also(routeRules::put)
            }
        }

        // Same shape as the TunFull route object; only the rules array differs between the modes.
        return JSONObject().apply {
            put("auto_detect_interface", true)
            if (overrideAndroidVpn) {
                put("override_android_vpn", true)
            }
            put("default_domain_resolver", createBootstrapDomainResolver(dnsStrategy))
            put("rules", routeRules)
            put("final", defaultOutboundTag)
        }
    }

    /**
     * Returns a DNS section for the routing mode; both branches declare the same servers and
     * adblock pairing but order their rules differently, and their default final servers differ:
     * remote in TunFull, bootstrap in ProxySplit.
     */
    private fun createDnsConfig(
        outboundServerHosts: List<String>,
        telegramOutboundTag: String,
        routingMode: RoutingMode,
        generalAppDnsDetourTag: String,
        messengerDohDetourTag: String = telegramOutboundTag,
        finalDnsTag: String? = null,
        dnsStrategy: String = "prefer_ipv4",
        bootstrapDnsAddress: String = BOOTSTRAP_DNS_ADDRESS,
        adblockLevel: AdblockLevel = AdblockLevel.DEFAULT,
    ): JSONObject {
        val adblock = adblockRuleset(adblockLevel)
        val allowDomains = withoutDirectSplitSuffixes(adblock.allowDomains)
        val blockDomains = withoutDirectSplitSuffixes(adblock.blockDomains)
        val adblockEnabled = blockDomains.isNotEmpty()
        // TunFull rule order: proxy-host and DoH bootstrap, Steam, direct suffixes, adblock allow
        // and block, then messenger packages and suffixes.
        if (routingMode == RoutingMode.TunFull) {
            val dnsRules = JSONArray()

            // Each proxy hostname, without blanks, IP literals and duplicates, resolves through
            // the bootstrap server, so reaching the proxy does not need a DNS path that runs
            // through it.
            outboundServerHosts
                .filter { it.isNotBlank() && !isValidIpAddress(it) }
                .distinct()
                .forEach { host ->
                    dnsRules.put(
                        JSONObject().apply {
                            put("domain", JSONArray().put(host))
                            put("server", BOOTSTRAP_DNS_TAG)
                        },
                    )
                }
            // The DoH servers' own hostnames must resolve through the bootstrap server, or
            // resolving them would need the DoH server itself.
            addBootstrapDnsRule(dnsRules, REMOTE_DNS_BOOTSTRAP_DOMAIN)
            addBootstrapDnsRule(dnsRules, TELEGRAM_DNS_BOOTSTRAP_DOMAIN)
            addSteamValveDnsRules(dnsRules)

            // Direct split domains resolve through the geo-direct server, matching the direct
            // route rule for the same suffixes.
            dnsRules.put(
                JSONObject().apply {
                    put("domain_suffix", JSONArray().apply { DIRECT_RU_DOMAIN_SUFFIXES.forEach(::put) })
                    put("server", GEO_DIRECT_DNS_TAG)
                },
            )

            if (adblockEnabled && allowDomains.isNotEmpty()) {
                dnsRules.put(
                    JSONObject().apply {
                        put("domain_suffix", JSONArray().apply { allowDomains.forEach(::put) })
                        put("server", REMOTE_DNS_TAG)
                    },
                )
            }

            if (adblockEnabled) {
                dnsRules.put(
                    JSONObject().apply {
                        put("domain_suffix", JSONArray().apply { blockDomains.forEach(::put) })
                        put("server", ADBLOCK_DNS_TAG)
                    },
                )
            }

            // In TunFull, messenger rules come after the adblock rules, so a messenger domain on
            // the block list would go to the adblock server first.
            dnsRules.put(
                JSONObject().apply {
                    put("package_name", JSONArray().apply { PINNED_MESSENGER_PACKAGE_NAMES.forEach(::put) })
                    put("server", TELEGRAM_DNS_TAG)
                },
            )
            dnsRules.put(
                JSONObject().apply {
                    put("domain_suffix", JSONArray().apply { PINNED_MESSENGER_DNS_DOMAIN_SUFFIXES.forEach(::put) })
                    put("server", TELEGRAM_DNS_TAG)
                },
            )

            // Bootstrap and geo-direct always detour direct; the remote and adblock servers use
            // the general detour tag, and the Telegram server uses the messenger tag.
            return JSONObject().apply {
                put(
                    "servers",
                    JSONArray().apply {
                        put(
                            JSONObject().apply {
                                put("tag", BOOTSTRAP_DNS_TAG)
                                put("address", bootstrapDnsAddress)
                                put("detour", "direct")
                            },
                        )
                        put(
                            JSONObject().apply {
                                put("tag", REMOTE_DNS_TAG)
                                put("address", REMOTE_DNS_ADDRESS)
                                put("detour", generalAppDnsDetourTag)
                            },
                        )
                        put(
                            JSONObject().apply {
                                put("tag", TELEGRAM_DNS_TAG)
                                put("address", TELEGRAM_DNS_ADDRESS)
                                put("detour", messengerDohDetourTag)
                            },
                        )
                        put(
                            JSONObject().apply {
                                put("tag", GEO_DIRECT_DNS_TAG)
                                put("address", GEO_DIRECT_DNS_ADDRESS)
                                put("detour", "direct")
                            },
                        )
                        // Declared only together with the block rule above, so no rule refers to
                        // an undeclared server.
                        if (adblockEnabled) {
                            put(
                                JSONObject().apply {
                                    put("tag", ADBLOCK_DNS_TAG)
                                    put("address", ADBLOCK_DNS_ADDRESS)
                                    put("detour", generalAppDnsDetourTag)
                                },
                            )
                        }
                    },
                )
                put("rules", dnsRules)
                // Null falls back to the remote DoH server in TunFull; every caller in this object
                // passes a tag.
                put("final", finalDnsTag ?: REMOTE_DNS_TAG)
                put("strategy", dnsStrategy)
                put("disable_cache", false)
                put("disable_expire", false)
            }
        }

        // ProxySplit rule order: proxy-host and DoH bootstrap, Steam, direct packages, messenger
        // packages and suffixes, direct suffixes, then adblock allow and block.
        val dnsRules = JSONArray()

        outboundServerHosts
            .filter { it.isNotBlank() && !isValidIpAddress(it) }
            .distinct()
            .forEach { host ->
                dnsRules.put(
                    JSONObject().apply {
                        put("domain", JSONArray().put(host))
                        put("server", BOOTSTRAP_DNS_TAG)
                    },
                )
            }
        addBootstrapDnsRule(dnsRules, REMOTE_DNS_BOOTSTRAP_DOMAIN)
        addBootstrapDnsRule(dnsRules, TELEGRAM_DNS_BOOTSTRAP_DOMAIN)
        addSteamValveDnsRules(dnsRules)

        // Direct apps resolve through the geo-direct server before any domain rule, so their
        // lookups never reach the adblock or remote servers.
        dnsRules.put(
            JSONObject().apply {
                put("package_name", JSONArray().apply { DIRECT_RU_PACKAGE_NAMES.forEach(::put) })
                put("server", GEO_DIRECT_DNS_TAG)
            },
        )
        dnsRules.put(
            JSONObject().apply {
                put("package_name", JSONArray().apply { PINNED_MESSENGER_PACKAGE_NAMES.forEach(::put) })
                put("server", TELEGRAM_DNS_TAG)
            },
        )
        dnsRules.put(
            JSONObject().apply {
                put("domain_suffix", JSONArray().apply { PINNED_MESSENGER_DNS_DOMAIN_SUFFIXES.forEach(::put) })
                put("server", TELEGRAM_DNS_TAG)
            },
        )

        // Direct split suffixes come after the messenger rules here, the reverse of the TunFull
        // order.
        dnsRules.put(
            JSONObject().apply {
                put("domain_suffix", JSONArray().apply { DIRECT_RU_DOMAIN_SUFFIXES.forEach(::put) })
                put("server", GEO_DIRECT_DNS_TAG)
            },
        )

        if (adblockEnabled && allowDomains.isNotEmpty()) {
            dnsRules.put(
                JSONObject().apply {
                    put("domain_suffix", JSONArray().apply { allowDomains.forEach(::put) })
                    put("server", REMOTE_DNS_TAG)
                },
            )
        }

        if (adblockEnabled) {
            dnsRules.put(
                JSONObject().apply {
                    put("domain_suffix", JSONArray().apply { blockDomains.forEach(::put) })
                    put("server", ADBLOCK_DNS_TAG)
                },
            )
        }

        return JSONObject().apply {
            put(
                "servers",
                JSONArray().apply {
                    put(
                        JSONObject().apply {
                            put("tag", BOOTSTRAP_DNS_TAG)
                            put("address", bootstrapDnsAddress)
                            put("detour", "direct")
                        },
                    )
                    put(
                        JSONObject().apply {
                            put("tag", REMOTE_DNS_TAG)
                            put("address", REMOTE_DNS_ADDRESS)
                            put("detour", generalAppDnsDetourTag)
                        },
                    )
                    put(
                        JSONObject().apply {
                            put("tag", TELEGRAM_DNS_TAG)
                            put("address", TELEGRAM_DNS_ADDRESS)
                            put("detour", messengerDohDetourTag)
                        },
                    )
                    put(
                        JSONObject().apply {
                            put("tag", GEO_DIRECT_DNS_TAG)
                            put("address", GEO_DIRECT_DNS_ADDRESS)
                            put("detour", "direct")
                        },
                    )
                    if (adblockEnabled) {
                        put(
                            JSONObject().apply {
                                put("tag", ADBLOCK_DNS_TAG)
                                put("address", ADBLOCK_DNS_ADDRESS)
                                put("detour", generalAppDnsDetourTag)
                            },
                        )
                    }
                },
            )
            put("rules", dnsRules)
            // Null falls back to the bootstrap server in ProxySplit, unlike TunFull.
            put("final", finalDnsTag ?: BOOTSTRAP_DNS_TAG)
            put("strategy", dnsStrategy)
            put("disable_cache", false)
            put("disable_expire", false)
        }
    }

    /**
     * Skips blank domains and IP literals, which need no lookup; otherwise adds an exact-domain
     * rule to the bootstrap server, and calling it twice with the same domain adds two identical
     * rules.
     */
    private fun addBootstrapDnsRule(dnsRules: JSONArray, domain: String) {
        if (domain.isBlank() || isValidIpAddress(domain)) return
        dnsRules.put(
            JSONObject().apply {
                put("domain", JSONArray().put(domain))
                put("server", BOOTSTRAP_DNS_TAG)
            },
        )
    }
}
