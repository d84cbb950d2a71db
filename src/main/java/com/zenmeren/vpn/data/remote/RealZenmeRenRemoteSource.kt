package com.zenmeren.vpn.data.remote

import com.zenmeren.vpn.data.remote.api.ZenmeRenApi
import com.zenmeren.vpn.data.remote.api.SubscriptionService
import com.zenmeren.vpn.data.remote.dto.AuthResponseDto
import com.zenmeren.vpn.data.remote.dto.ConnectProfileDto
import com.zenmeren.vpn.data.remote.dto.DnsDto
import com.zenmeren.vpn.data.remote.dto.EndpointDto
import com.zenmeren.vpn.data.remote.dto.RedeemRequestDto
import com.zenmeren.vpn.data.remote.dto.RoutingDto
import com.zenmeren.vpn.data.remote.dto.SubscriptionDto
import com.zenmeren.vpn.data.remote.sub.ProxyConfig
import com.zenmeren.vpn.data.remote.sub.SubscriptionParser
import com.zenmeren.vpn.data.remote.sub.SubscriptionToken
import com.zenmeren.vpn.data.remote.sub.SubscriptionUserInfo
import com.zenmeren.vpn.domain.model.SubscriptionGate
import com.zenmeren.vpn.domain.model.SubscriptionRules
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Remote source driven by a subscription URL.
 *
 *  - [loginWithSubscription] — validates a subscription URL pasted by the user and
 *    returns it as the access token.
 *  - [redeemTelegramCode] — redeems an access code through [ZenmeRenApi].
 *
 * [subscription] / [connectProfile] re-fetch the URL through [fetch], whose result is
 * cached for a short time so back-to-back calls hit the network once.
 */
@Singleton
class RealZenmeRenRemoteSource @Inject constructor(
    private val subscriptionService: SubscriptionService,
    private val zenmeRenApi: ZenmeRenApi,
) : ZenmeRenRemoteSource {

    /**
     * Redeems an access code. 401/403/404 map to [RemoteException.Kind.INVALID_TOKEN],
     * other HTTP failures to [RemoteException.Kind.BACKEND].
     */
    override suspend fun redeemTelegramCode(code: String): AuthResponseDto =
        try {
            val response = zenmeRenApi.redeemTelegramCode(RedeemRequestDto(code))
            if (response.isSuccessful) response.body()
                ?: throw RemoteException(RemoteException.Kind.BACKEND, "empty redeem body")
            else throw RemoteException(
                when (response.code()) {
                    // 404 counts as an invalid code here, unlike in fetch, where 404 maps to
                    // NOT_FOUND.
                    401, 403, 404 -> RemoteException.Kind.INVALID_TOKEN
                    else -> RemoteException.Kind.BACKEND
                },
                "redeem failed: HTTP ${response.code()}",
            )
        } catch (e: IOException) {
            // Only transport failures map to NO_INTERNET; RemoteExceptions thrown inside the try
            // are not IOExceptions and pass through unchanged.
            throw RemoteException(RemoteException.Kind.NO_INTERNET, e.message)
        }

    override suspend fun loginWithSubscription(url: String): AuthResponseDto {
        val clean = normalizeUrl(url)
            ?: throw RemoteException(RemoteException.Kind.INVALID_SUBSCRIPTION, "not a URL")
        // Fetch once to validate the URL is a working, non-expired endpoint.
        val data = fetch(clean)
        // The URL is accepted only if it yields at least one parsed config; a reachable URL with
        // no usable outbounds is rejected here.
        if (data.configs.isEmpty()) {
            throw RemoteException(
                // An empty profile on an expired subscription is an expiry, not a typo'd link.
                if (data.info.isExpired()) RemoteException.Kind.EXPIRED
                else RemoteException.Kind.INVALID_SUBSCRIPTION,
                "no outbounds in subscription",
            )
        }
        // Display name prefers the subscription's username; fall back to the token/host
        // so the label is never null.
        val name = data.info.username?.takeIf { it.isNotBlank() }
            ?: SubscriptionToken.usernameFromUrl(clean)
            ?: hostOf(clean)
        // The full subscription URL doubles as the access token.
        return AuthResponseDto(clean, null, clean, name)
    }

    override suspend fun subscription(subscriptionUrl: String): SubscriptionDto {
        val data = fetch(subscriptionUrl)
        val info = data.info
        // The allowed flag comes from the same gate that connectProfile uses, so both calls agree
        // for one cached fetch.
        return SubscriptionDto(
            data.gate().allowed,
            info.title.cleanTitle() ?: DEFAULT_PLAN_NAME,
            info.expiresAtMillis,
            info.dataLimitBytes,
            info.usedBytes,
        )
    }

    override suspend fun connectProfile(subscriptionUrl: String): ConnectProfileDto {
        val data = fetch(subscriptionUrl)
        val gate = data.gate()
        return when (gate) {
            SubscriptionGate.EXPIRED -> throw RemoteException(RemoteException.Kind.EXPIRED, "subscription expired")
            SubscriptionGate.DATA_EXHAUSTED -> throw RemoteException(
                RemoteException.Kind.DATA_LIMITED,
                "data limit reached: used=${data.info.usedBytes} of ${data.info.dataLimitBytes}",
            )
            SubscriptionGate.NO_ROUTES -> throw RemoteException(RemoteException.Kind.NOT_FOUND, "no outbounds to connect")
            // Only ALLOWED reaches configs.first(); because NO_ROUTES is handled above, the list
            // is treated as non-empty here.
            SubscriptionGate.ALLOWED -> {
                // The first config becomes the active endpoint with index 0, and the rest keep
                // their order as backups with indices 1, 2 and so on. For example, a vless config
                // followed by two trojan configs gives the ids vless-0, trojan-1 and trojan-2.
                val first = toEndpointDto(data.configs.first(), 0)
                ConnectProfileDto(
                    profileId = "smart-foreign",
                    displayName = data.info.title.cleanTitle() ?: DEFAULT_PLAN_NAME,
                    mode = "SMART_FOREIGN",
                    protocol = data.configs.first().protocol.name,
                    strategy = "url-test",
                    primary = first,
                    fallbacks = data.configs.drop(1).mapIndexed { i, c -> toEndpointDto(c, i + 1) },
                    dns = DnsDto(servers = listOf("1.1.1.1", "8.8.8.8")),
                    routing = RoutingDto(bypassLan = true, bypassIranDirect = false),
                )
            }
        }
    }

    // ---- shared fetch + mapping ------------------------------------------------------

    /** A fetched + parsed subscription, plus the moment it was pulled. */
    private data class Fetched(val info: SubscriptionUserInfo, val configs: List<ProxyConfig>, val at: Long)

    private var cached: Fetched? = null
    private var cacheKey: String? = null
    private val cacheMutex = Mutex()

    /** Evaluates the subscription gate from the fetched limits, expiry and config count. */
    private fun Fetched.gate(): SubscriptionGate =
        SubscriptionRules.evaluate(info.dataLimitBytes, info.usedBytes, info.expiresAtMillis, configs.size)

    /**
     * Fetch + parse [url], memoised per URL for [CACHE_TTL_MS].
     * Maps transport failure to [RemoteException.Kind.NO_INTERNET].
     */
    private suspend fun fetch(url: String): Fetched {
        // One mutex guards both the cache check and the network call, so concurrent callers for
        // the same URL wait and then reuse one result instead of fetching twice; calls for
        // different URLs are serialised too.
        cacheMutex.withLock {
            // The same timestamp both checks freshness and stamps the new entry, so its age counts
            // from before the network call.
            val now = System.currentTimeMillis()
            cached?.let { c ->
                if (cacheKey == url && now - c.at < CACHE_TTL_MS) return c
            }
            val response = try {
                subscriptionService.fetch(url)
            } catch (e: IOException) {
                throw RemoteException(RemoteException.Kind.NO_INTERNET, e.message)
            }
            if (!response.isSuccessful) {
                throw RemoteException(
                    when (response.code()) {
                        // Auth refusals from the subscription host mean the link itself is bad,
                        // while a 404 is reported separately as not found.
                        401, 403 -> RemoteException.Kind.INVALID_SUBSCRIPTION
                        404 -> RemoteException.Kind.NOT_FOUND
                        else -> RemoteException.Kind.BACKEND
                    },
                    "subscription HTTP ${response.code()}",
                )
            }
            // A missing body becomes an empty string, so the parser always receives a string.
            val body = response.body()?.string().orEmpty()
            val info = SubscriptionUserInfo.parse(
                userInfoHeader = response.headers()["subscription-userinfo"],
                profileTitleHeader = response.headers()["profile-title"],
                contentDispositionHeader = response.headers()["content-disposition"],
            )
            val configs = SubscriptionParser.parse(body)
            // The cache is written only after parsing succeeds; any thrown RemoteException leaves
            // the previous entry in place.
            return Fetched(info, configs, now).also {
                cached = it
                cacheKey = url
            }
        }
    }

    private fun toEndpointDto(config: ProxyConfig, index: Int): EndpointDto =
        EndpointDto(
            id = "${config.protocol.name.lowercase()}-$index",
            label = config.displayLabel,
            importType = "RAW_CONFIG",
            subscriptionUrl = null,
            rawConfig = config.rawUri,
        )

    /** Normalises user input to an http(s) URL with a real host, or null. */
    private fun normalizeUrl(raw: String): String? {
        val s = raw.trim()
        if (s.isEmpty()) return null
        // Input without an explicit http or https scheme is assumed to be https.
        val withScheme = if (s.startsWith("http://") || s.startsWith("https://")) s else "https://$s"
        return if (hostOf(withScheme).isNotBlank() && hostOf(withScheme).contains('.')) withScheme else null
    }

    private fun hostOf(url: String): String =
        url.substringAfter("://").substringBefore('/').substringBefore(':')

    private companion object {
        const val DEFAULT_PLAN_NAME = "ZenmeRen"
        const val CACHE_TTL_MS = 8_000L
    }
}

// Пустой заголовок и шаблонное "Subscription" считаются отсутствующим названием.
internal fun String?.cleanTitle(): String? {
    val trimmed = this?.trim()
    if (trimmed.isNullOrBlank() || trimmed.equals("Subscription", ignoreCase = true)) return null
    return trimmed
}

internal fun SubscriptionUserInfo.isExpired(): Boolean {
    // A missing expiry date means the subscription never counts as expired.
    val expiresAt = expiresAtMillis ?: return false
    // Compares epoch milliseconds against the device clock; expiry exactly now is not yet expired.
    return expiresAt < System.currentTimeMillis()
}
