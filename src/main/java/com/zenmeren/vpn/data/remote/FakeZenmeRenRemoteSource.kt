/*
 * Implements the remote source with fixed responses returned after a suspending delay, so callers
 * see latency and cancellation as they would on a network call. No state is kept between calls,
 * and the subscription URL decides the outcome. A URL containing "limited" in any case yields an
 * inactive, fully used plan and makes connectProfile throw a DATA_LIMITED RemoteException. Every
 * other URL gets an active plan and a profile with one primary and one fallback endpoint.
 */
package com.zenmeren.vpn.data.remote

import com.zenmeren.vpn.data.remote.dto.AuthResponseDto
import com.zenmeren.vpn.data.remote.dto.ConnectProfileDto
import com.zenmeren.vpn.data.remote.dto.DnsDto
import com.zenmeren.vpn.data.remote.dto.EndpointDto
import com.zenmeren.vpn.data.remote.dto.RoutingDto
import com.zenmeren.vpn.data.remote.dto.SubscriptionDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay

/**
 * Stand-in for the real ZenmeRen backend. Returns plausible demo data
 * after a short artificial delay.
 */
@Singleton
class FakeZenmeRenRemoteSource @Inject constructor() : ZenmeRenRemoteSource {

    /** Subscription URLs containing "limited" simulate an exhausted data plan. */
    private fun String.isExhaustedDemo(): Boolean = contains("limited", ignoreCase = true)

    override suspend fun redeemTelegramCode(code: String): AuthResponseDto {
        delay(700)
        // A blank or whitespace-only code still succeeds: code "" gives the token
        // "fake-token-demo", while "AB12" gives "fake-token-AB12".
        return AuthResponseDto(
            token = "fake-token-${code.ifBlank { "demo" }}",
            refreshToken = "fake-refresh",
            subscriptionUrl = "https://ps2.relay-one.example/sub/DEMO",
            username = "zenmeren_demo",
        )
    }

    override suspend fun loginWithSubscription(url: String): AuthResponseDto {
        delay(500)
        // Unlike the Telegram path, no refresh token is issued here. A blank URL is replaced with
        // the default subscription URL.
        return AuthResponseDto(
            token = "fake-token-sub",
            refreshToken = null,
            subscriptionUrl = url.ifBlank { "https://ps2.relay-one.example/sub/DEMO" },
            username = "zenmeren_demo",
        )
    }

    override suspend fun subscription(subscriptionUrl: String): SubscriptionDto {
        delay(300)
        val exhausted = subscriptionUrl.isExhaustedDemo()
        // 50 × 1024³ = 53,687,091,200 bytes. The Long literal keeps the product from overflowing
        // Int.
        val limit = 50L * 1024 * 1024 * 1024 // 50 GB
        // Expiry is 18 days ahead (18 × 86,400,000 = 1,555,200,000 ms). An exhausted plan reports
        // used bytes equal to the limit; otherwise 12,884,901,888 of the limit are used.
        return SubscriptionDto(
            active = !exhausted,
            planName = "Foreign • 50 GB",
            expiresAt = System.currentTimeMillis() + 18L * 24 * 60 * 60 * 1000,
            dataLimitBytes = limit,
            usedBytes = if (exhausted) limit else 12L * 1024 * 1024 * 1024,
        )
    }

    override suspend fun connectProfile(subscriptionUrl: String): ConnectProfileDto {
        delay(400)
        // The check runs after the delay, so the failure arrives with the same latency as a
        // success.
        if (subscriptionUrl.isExhaustedDemo()) {
            throw RemoteException(RemoteException.Kind.DATA_LIMITED, "demo: data limit reached")
        }
        return ConnectProfileDto(
            profileId = "smart-foreign",
            displayName = "Smart Foreign",
            mode = "SMART_FOREIGN",
            protocol = "VLESS-XHTTP",
            strategy = "url-test",
            primary = EndpointDto(
                id = "de-oracle",
                label = "Auto • Frankfurt",
                importType = "SUBSCRIPTION_URL",
                subscriptionUrl = "https://relay-two.example/sub/DEMO",
            ),
            fallbacks = listOf(
                EndpointDto(
                    id = "de-ovh",
                    label = "Auto • Germany",
                    importType = "SUBSCRIPTION_URL",
                    subscriptionUrl = "https://cdn.relay-one.example/sub/DEMO",
                ),
            ),
            // Cloudflare/Google public DNS.
            dns = DnsDto(servers = listOf("1.1.1.1", "8.8.8.8")),
            routing = RoutingDto(bypassLan = true, bypassIranDirect = false),
        )
    }
}
