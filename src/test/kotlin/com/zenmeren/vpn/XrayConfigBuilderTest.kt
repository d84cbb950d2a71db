/*
 * Tests XrayConfigBuilder.build turning a ConnectProfile into a plan that holds three things. The
 * proxy outbounds come from the primary and fallback raw configs. The selector strategy is mapped
 * from the profile's strategy name. The skeleton JSON's DNS servers and routing rules follow
 * DnsConfig and RoutingConfig. sections() reduces that JSON to the server list followed by one
 * "match>target" string per rule, so whole rule lists compare in a single assertion.
 */
package com.zenmeren.vpn

import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.model.ConnectionEndpoint
import com.zenmeren.vpn.domain.model.DnsConfig
import com.zenmeren.vpn.domain.model.ImportType
import com.zenmeren.vpn.domain.model.RouteMode
import com.zenmeren.vpn.domain.model.RoutingConfig
import com.zenmeren.vpn.vpn.engine.xray.XrayConfigBuilder
import com.zenmeren.vpn.vpn.engine.xray.XrayOutbound
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class XrayConfigBuilderTest {
    /**
     * Builds a RAW_CONFIG endpoint that uses the label for both of its first two fields.
     */
    private fun ep(label: String, raw: String?) = ConnectionEndpoint(label, label, ImportType.RAW_CONFIG, rawConfig = raw)

    /**
     * Arrays are flattened to comma-joined text, recursively; any other element must be a
     * primitive, or jsonPrimitive throws.
     */
    private fun JsonElement.text(): String = if (this is JsonArray) joinToString(",") { it.text() } else jsonPrimitive.content

    @Test fun outboundsDnsFallbackAndRoutingFlags() {
        val profile = ConnectProfile(
            "p", "P", RouteMode.SMART_FOREIGN, "VLESS", "least_load",
            primary = ep("A", "vless://a"), fallbacks = listOf(ep("B", " "), ep("C", " trojan://c ")), dns = DnsConfig(),
        )
        val plan = XrayConfigBuilder.build(profile)
        // The blank fallback B is dropped and C is trimmed; tags are numbered by the kept
        // position, so C becomes proxy-1, not proxy-2.
        assertEquals(listOf(XrayOutbound("proxy-0", "A", "vless://a"), XrayOutbound("proxy-1", "C", "trojan://c")), plan.outbounds)
        // "least_load" maps to "leastLoad".
        assertEquals("leastLoad", plan.selectorStrategy)
        fun sections(json: String): List<String> {
            val root = Json.parseToJsonElement(json).jsonObject
            val rules = root["routing"]!!.jsonObject["rules"]!!.jsonArray.map { r ->
                val o = r.jsonObject
                (o["ip"] ?: o["domain"] ?: o["network"])!!.text() + ">" + (o["outboundTag"] ?: o["balancerTag"])!!.text()
            }
            return listOf(root["dns"]!!.jsonObject["servers"]!!.text()) + rules
        }
        assertEquals(listOf("1.1.1.1,8.8.8.8", "geoip:private>direct", "tcp,udp>proxy"), sections(plan.skeletonJson))
        val iran = XrayConfigBuilder.build(
            profile.copy(strategy = "url-test", dns = DnsConfig(listOf("9.9.9.9")), routing = RoutingConfig(bypassLan = false, bypassIranDirect = true)),
        )
        // "url-test" maps to "leastPing".
        assertEquals("leastPing", iran.selectorStrategy)
        // With bypassLan off, the private rule is gone; bypassIranDirect adds the Iranian IP rule
        // and the domain rule ahead of the catch-all.
        assertEquals(
            listOf("9.9.9.9", "geoip:ir>direct", "geosite:category-ir,regexp:.*\\.ir$>direct", "tcp,udp>proxy"),
            sections(iran.skeletonJson),
        )
    }
}
