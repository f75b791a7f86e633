package com.cyrelix.vpn.domain.model

/** Transport protocols a server's credentials may offer; stored by name. */
enum class VpnProtocol {
    Srsp,
    Vless,
    Hysteria2,
    Tuic,
    Shadowsocks,
}
