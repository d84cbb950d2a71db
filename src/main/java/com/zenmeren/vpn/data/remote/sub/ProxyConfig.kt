package com.zenmeren.vpn.data.remote.sub

data class ProxyConfig(
    val protocol: Protocol,
    val remark: String,
    val address: String,
    val port: Int,
    val network: String? = null,
    val security: String? = null,
    val sni: String? = null,
    /** Original share URI (vless/vmess/…). */
    val rawUri: String,
) {
    enum class Protocol { VLESS, VMESS, TROJAN, SHADOWSOCKS }

    val displayLabel: String get() = remark.ifBlank { "$address:$port" }
}
