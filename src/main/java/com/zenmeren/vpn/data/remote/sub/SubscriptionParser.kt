package com.zenmeren.vpn.data.remote.sub

import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Decodes common subscription bodies: line-delimited proxy URIs, or a base64 blob that contains them.
 * VMess v2rayN JSON, Shadowsocks, VLESS, Trojan; lines that fail to parse are skipped.
 */
object SubscriptionParser {

    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    fun parse(rawBody: String): List<ProxyConfig> {
        val merged = normalize(rawBody)
        return merged.lineSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() && !it.startsWith("#") }
            .mapNotNull(::parseLine)
            .toList()
    }

    private fun normalize(rawBody: String): String {
        val trimmed = rawBody.trim()
        if (trimmed.isEmpty()) return ""
        // Only bodies without any "://" are tried as base64; the decoded text is used only if it
        // contains "://", otherwise the trimmed body is parsed as plain lines.
        if (!trimmed.contains("://")) {
            val decoded = Base64Util.decodeToStringOrNull(trimmed)
            if (!decoded.isNullOrEmpty() && decoded.contains("://")) return decoded
        }
        return trimmed
    }

    /**
     * Scheme matching ignores case; unknown schemes yield null and the line is dropped.
     */
    private fun parseLine(uri: String): ProxyConfig? = when {
        uri.startsWith("vmess://", ignoreCase = true) -> parseVmess(uri)
        uri.startsWith("vless://", ignoreCase = true) -> parseUserInfoScheme(uri, ProxyConfig.Protocol.VLESS)
        uri.startsWith("trojan://", ignoreCase = true) -> parseUserInfoScheme(uri, ProxyConfig.Protocol.TROJAN)
        uri.startsWith("ss://", ignoreCase = true) -> parseShadowsocks(uri)
        else -> null
    }

    private fun parseUserInfoScheme(uri: String, protocol: ProxyConfig.Protocol): ProxyConfig? {
        val prefixEnd = uri.indexOf("://")
        val afterPrefix = uri.substring(prefixEnd + 3)
        val remark = extractRemark(uri)
        // The fragment is cut before the query, so a '?' inside the remark never reaches the
        // parameters.
        val beforeHash = afterPrefix.substringBefore('#')
        val beforeQuery = beforeHash.substringBefore('?')
        val afterQuery = beforeHash.substringAfter('?', "")
        val params = toQueryMap(afterQuery)
        // The last '@' separates user info from host, so an '@' inside the credential does not
        // split the authority; with no '@' the whole part is the authority.
        val hostPart = beforeQuery.substringAfterLast('@', beforeQuery)
        val (host, port) = parseHostPort(hostPart) ?: return null
        return ProxyConfig(
            protocol = protocol,
            remark = remark.ifBlank { "$host:$port" },
            address = host,
            port = port,
            network = params["type"],
            security = params["security"],
            sni = params["sni"] ?: params["host"],
            rawUri = uri,
        )
    }

    private fun parseVmess(uri: String): ProxyConfig? {
        val encoded = uri.substringAfter("://").substringBefore('#')
        val plain = Base64Util.decodeToStringOrNull(encoded) ?: return null
        val obj: JsonObject = runCatching { json.parseToJsonElement(plain) as? JsonObject }.getOrNull() ?: return null
        val host = vmessStr(obj, "add") ?: return null
        // The port may be a JSON string or a number; the string form is tried first, and blank
        // strings count as absent.
        val port = (vmessStr(obj, "port")?.toIntOrNull()) ?: obj["port"]?.jsonPrimitive?.intOrNull ?: return null
        // The JSON "ps" remark wins over any URI fragment.
        val remark = vmessStr(obj, "ps") ?: extractRemark(uri)
        return ProxyConfig(
            protocol = ProxyConfig.Protocol.VMESS,
            remark = remark.ifBlank { "$host:$port" },
            address = host,
            port = port,
            network = vmessStr(obj, "net"),
            security = vmessStr(obj, "tls"),
            sni = vmessStr(obj, "sni", "host"),
            rawUri = uri,
        )
    }

    /**
     * Returns the first key whose value is a non-blank primitive, so later keys act as fallbacks.
     */
    private fun vmessStr(obj: JsonObject, vararg keys: String): String? {
        for (k in keys) {
            obj[k]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }?.let { return it }
        }
        return null
    }

    private fun parseShadowsocks(uri: String): ProxyConfig? {
        val remark = extractRemark(uri)
        val body = uri.substringAfter("://").substringBefore('#').substringBefore('?')
        // A body without '@' is taken as base64 of the whole "method:password@host:port"; if
        // decoding fails the raw body is used as is.
        val block = if (body.contains('@')) body else (Base64Util.decodeToStringOrNull(body) ?: body)
        val hostPart = block.substringAfterLast('@', block)
        val (host, port) = parseHostPort(hostPart) ?: return null
        return ProxyConfig(
            ProxyConfig.Protocol.SHADOWSOCKS,
            remark = remark.ifBlank { "$host:$port" },
            address = host,
            port = port,
            network = null,
            security = null,
            sni = null,
            rawUri = uri,
        )
    }

    private fun extractRemark(uri: String): String {
        val afterHash = uri.substringAfter('#', "")
        if (afterHash.isEmpty()) return ""
        // A remark that fails URL decoding, such as a stray '%', is kept verbatim.
        return runCatching { URLDecoder.decode(afterHash, "UTF-8") }.getOrDefault(afterHash)
    }

    private fun parseHostPort(hostPart: String): Pair<String, Int>? {
        // A "/path" after the authority is cut off.
        val authority = hostPart.substringBefore('/')
        if (authority.isBlank()) return null
        // Bracketed IPv6 literals need an explicit "]:port"; the brackets are stripped from the
        // host.
        if (authority.startsWith("[")) {
            val end = authority.indexOf(']')
            if (end < 0) return null
            val host = authority.substring(1, end)
            val port = authority.substringAfter("]:", "").toIntOrNull() ?: return null
            return host to port
        }
        // The last colon splits host from port; a colon at index 0 means an empty host and is
        // rejected.
        val colon = authority.lastIndexOf(':')
        if (colon <= 0) return null
        val host = authority.substring(0, colon)
        val port = authority.substring(colon + 1).toIntOrNull() ?: return null
        return host to port
    }

    private fun toQueryMap(query: String): Map<String, String> {
        if (query.isBlank()) return emptyMap()
        return query.split('&')
            .mapNotNull { pair ->
                val i = pair.indexOf('=')
                // Pairs without '=' or with an empty key are skipped; on duplicate keys the last
                // one wins in toMap.
                if (i <= 0) null else {
                    val k = pair.substring(0, i)
                    val v = pair.substring(i + 1)
                    runCatching { k to URLDecoder.decode(v, "UTF-8") }.getOrElse { k to v }
                }
            }
            .toMap()
    }
}
