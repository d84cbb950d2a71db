package com.zenmeren.vpn.vpn.engine.xray

import com.zenmeren.vpn.domain.model.ConnectProfile
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Builds the Xray core configuration for a [ConnectProfile].
 *
 * It produces a *skeleton* JSON document whose structural bones (tun inbound, a local
 * `socks` health inbound, direct/block outbounds, observatory, balancer, routing rules)
 * are fully generated. The per-endpoint protocol-specific `outbounds` are **not** emitted
 * here — each endpoint carries its share link in
 * [com.zenmeren.vpn.domain.model.ConnectionEndpoint.rawConfig], which is returned
 * alongside the skeleton in the [XrayConfigPlan] for the core to convert.
 */
object XrayConfigBuilder {

    const val DEFAULT_SOCKS_PORT = 10808
    const val DEFAULT_MTU = 1280
    const val DEFAULT_PROBE_URL = "https://www.gstatic.com/generate_204"
    const val DEFAULT_PROBE_INTERVAL = "10s"

    /** A deliberately local-only `socks` health inbound. */
    private const val HEALTH_TAG = "health-in"
    private const val TUN_TAG = "tun-in"
    private const val BALANCER_TAG = "proxy"
    private const val TUN_NAME = "zenmeren-tun"
    private const val LOOPBACK = "127.0.0.1"

    fun build(
        profile: ConnectProfile,
        socksPort: Int = DEFAULT_SOCKS_PORT,
        mtu: Int = DEFAULT_MTU,
        probeUrl: String = DEFAULT_PROBE_URL,
        probeInterval: String = DEFAULT_PROBE_INTERVAL,
    ): XrayConfigPlan {
        val endpoints = profile.allEndpoints
        // Endpoints without a raw config are skipped; tags are numbered over the kept ones.
        val outbounds = endpoints.mapNotNull { e ->
            val raw = e.rawConfig?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            e to raw
        }.mapIndexed { i, (e, raw) ->
            XrayOutbound(tag = "proxy-$i", remark = e.label, shareLink = raw)
        }
        val selector = strategyFor(profile.strategy)
        // A null DNS block or an empty server list falls back to the defaults, so the dns section
        // always has at least one server.
        val dns = profile.dns?.servers?.takeIf { it.isNotEmpty() } ?: DEFAULT_DNS
        // LAN bypass defaults to on and Iran bypass to off when routing is absent.
        val bypassLan = profile.routing?.bypassLan ?: true
        val bypassIr = profile.routing?.bypassIranDirect ?: false

        val root = buildJsonObject {
            put("log", buildJsonObject { put("loglevel", "warning") })

            put("inbounds", buildJsonArray {
                add(buildJsonObject {
                    put("tag", TUN_TAG)
                    put("protocol", "tun")
                    put("settings", buildJsonObject {
                        put("name", TUN_NAME)
                        put("mtu", mtu)
                    })
                    put("sniffing", buildJsonObject {
                        put("enabled", true)
                        put("destOverride", buildJsonArray {
                            add("http"); add("tls"); add("quic")
                        })
                    })
                })
                // Local-only health proxy — never bound to 0.0.0.0.
                add(buildJsonObject {
                    put("tag", HEALTH_TAG)
                    put("protocol", "socks")
                    put("listen", LOOPBACK)
                    put("port", socksPort)
                    put("settings", buildJsonObject {
                        put("auth", "noauth")
                        put("udp", false)
                    })
                })
            })

            // Per-endpoint `proxy-N` outbounds are not part of the skeleton.
            put("outbounds", buildJsonArray {
                add(buildJsonObject {
                    put("tag", "direct")
                    put("protocol", "freedom")
                })
                add(buildJsonObject {
                    put("tag", "block")
                    put("protocol", "blackhole")
                })
            })

            put("dns", buildJsonObject {
                put("servers", buildJsonArray { dns.forEach { add(it) } })
            })

            // The native balancer keys on these tags; the observatory probes each one.
            put("observatory", buildJsonObject {
                // This is a prefix match, so it covers every proxy-N tag; renaming the outbound
                // tags without changing this and the balancer selector leaves both with nothing to
                // probe or pick.
                put("subjectSelector", buildJsonArray { add("proxy-") })
                put("probeUrl", probeUrl)
                put("probeInterval", probeInterval)
                put("enableConcurrency", true)
            })

            put("routing", buildJsonObject {
                put("domainStrategy", "IPIfNonMatch")
                put("balancers", buildJsonArray {
                    add(buildJsonObject {
                        put("tag", BALANCER_TAG)
                        // This must stay in step with the observatory subject selector, or
                        // leastPing has no latency data for the chosen outbounds.
                        put("selector", buildJsonArray { add("proxy-") })
                        put("strategy", buildJsonObject { put("type", selector) })
                    })
                })
                // Rules are matched in order, so the direct bypass rules must come before the
                // catch-all balancer rule or they would never match.
                put("rules", buildJsonArray {
                    if (bypassLan) {
                        add(buildJsonObject {
                            put("type", "field")
                            put("ip", buildJsonArray { add("geoip:private") })
                            put("outboundTag", "direct")
                        })
                    }
                    if (bypassIr) {
                        add(buildJsonObject {
                            put("type", "field")
                            put("ip", buildJsonArray { add("geoip:ir") })
                            put("outboundTag", "direct")
                        })
                        add(buildJsonObject {
                            put("type", "field")
                            put("domain", buildJsonArray {
                                // The regexp also catches .ir domains that the geosite list lacks.
                                add("geosite:category-ir"); add("regexp:.*\\.ir$")
                            })
                            put("outboundTag", "direct")
                        })
                    }
                    // Everything else: tunnel through the balancer.
                    add(buildJsonObject {
                        put("type", "field")
                        // This covers both networks, so any traffic not sent direct goes to the
                        // balancer.
                        put("network", "tcp,udp")
                        put("balancerTag", BALANCER_TAG)
                    })
                })
            })
        }

        return XrayConfigPlan(
            socksPort = socksPort,
            skeletonJson = root.toString(),
            outbounds = outbounds,
            selectorStrategy = selector,
        )
    }

    private fun strategyFor(strategy: String?): String =
        when (strategy?.lowercase()?.replace("_", "-")) {
            "random" -> "random"
            "least-load", "leastload" -> "leastLoad"
            else -> "leastPing" // safe default: least-ping needs the observatory, always wired
        }

    private val DEFAULT_DNS = listOf("1.1.1.1", "8.8.8.8")
}
