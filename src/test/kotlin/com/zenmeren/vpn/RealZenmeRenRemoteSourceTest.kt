/*
 * Tests how RealZenmeRenRemoteSource maps HTTP answers and subscription contents to
 * RemoteException kinds, and how it caches subscription fetches per URL. The SubscriptionService
 * double returns whatever reply builds and counts calls in fetches. The ZenmeRenApi double always
 * fails redeem with redeemCode. sub builds a success with the links as its body and the given
 * subscription-userinfo header. kind runs a call and returns the kind it threw, or null if the
 * call succeeded.
 */
package com.zenmeren.vpn

import com.zenmeren.vpn.data.remote.RealZenmeRenRemoteSource
import com.zenmeren.vpn.data.remote.RemoteException
import com.zenmeren.vpn.data.remote.RemoteException.Kind
import com.zenmeren.vpn.data.remote.api.SubscriptionService
import com.zenmeren.vpn.data.remote.api.ZenmeRenApi
import com.zenmeren.vpn.data.remote.dto.AuthResponseDto
import com.zenmeren.vpn.data.remote.dto.RedeemRequestDto
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.headersOf
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** The subscription host and the redeem API answered by in-test doubles, so any status code can be had. */
class RealZenmeRenRemoteSourceTest {
    private var fetches = 0
    private var reply: () -> Response<ResponseBody> = { sub("") }
    private var redeemCode = 500
    private val remote = RealZenmeRenRemoteSource(
        object : SubscriptionService {
            // fetches is incremented only after reply returns, so a reply that throws is not
            // counted.
            override suspend fun fetch(url: String, userAgent: String) = reply().also { fetches++ }
        },
        object : ZenmeRenApi {
            override suspend fun redeemTelegramCode(body: RedeemRequestDto) =
                Response.error<AuthResponseDto>(redeemCode, "".toResponseBody())
        },
    )

    private fun sub(links: String, info: String = "total=0") =
        Response.success(links.toResponseBody(), headersOf("subscription-userinfo", info))

    private fun kind(call: suspend () -> Any) =
        try { runBlocking { call() }; null } catch (e: RemoteException) { e.kind }

    @Test fun httpCodesToKinds() {
        for ((code, kind) in listOf(401 to Kind.INVALID_SUBSCRIPTION, 403 to Kind.INVALID_SUBSCRIPTION, 404 to Kind.NOT_FOUND, 500 to Kind.BACKEND)) {
            reply = { Response.error(code, "".toResponseBody()) }
            assertEquals(kind, kind { remote.subscription(URL) }) // same URL each time: failures aren't cached
        }
        // An IOException from the fetch maps to NO_INTERNET.
        reply = { throw IOException("offline") }
        assertEquals(Kind.NO_INTERNET, kind { remote.connectProfile(URL) })
        // For redeem, 404 maps to INVALID_TOKEN, whereas for a subscription fetch it maps to
        // NOT_FOUND.
        for ((code, kind) in listOf(401 to Kind.INVALID_TOKEN, 403 to Kind.INVALID_TOKEN, 404 to Kind.INVALID_TOKEN, 500 to Kind.BACKEND)) {
            redeemCode = code
            assertEquals(kind, kind { remote.redeemTelegramCode("CODE") })
        }
    }

    @Test fun cacheWindowIsPerUrl() = runBlocking {
        reply = { sub(LINK) }
        remote.subscription(URL)
        remote.connectProfile(URL)
        // connectProfile reuses the subscription fetched for the same URL inside the window, so
        // the count stays at 1.
        assertEquals(1, fetches)
        remote.subscription("$URL/other")
        remote.subscription(URL)
        // The counts go 1, then 2 for the other URL, then 3 for URL again, so the cache keeps only
        // the most recent URL.
        assertEquals(3, fetches)
        // Sleeping past the cache window makes the same URL fetch again: 4.
        Thread.sleep(8_100)
        remote.subscription(URL)
        assertEquals(4, fetches)
    }

    @Test fun emptyExpiredOrUsedUpSubscriptions() {
        // Each case uses a new path, so no cached subscription from an earlier case is reused.
        reply = { sub("", "expire=1") }
        assertEquals(Kind.EXPIRED, kind { remote.loginWithSubscription("$URL/1") })
        reply = { sub("") }
        // With no links and no expiry, login rejects the subscription as INVALID_SUBSCRIPTION,
        // while connectProfile reports NOT_FOUND.
        assertEquals(Kind.INVALID_SUBSCRIPTION, kind { remote.loginWithSubscription("$URL/2") })
        assertEquals(Kind.NOT_FOUND, kind { remote.connectProfile("$URL/3") })
        // upload 6 plus download 4 reaches total 10, so the plan is used up and connectProfile
        // gives DATA_LIMITED.
        reply = { sub("$LINK\n$LINK", "upload=6; download=4; total=10") }
        assertEquals(Kind.DATA_LIMITED, kind { remote.connectProfile("$URL/4") })
        reply = { sub(LINK, "total=10; expire=1") }
        // expire=1 is long past, so the subscription is inactive and connectProfile reports
        // EXPIRED even though it has a link.
        assertEquals(false, runBlocking { remote.subscription("$URL/5").active })
        assertEquals(Kind.EXPIRED, kind { remote.connectProfile("$URL/5") })
    }

    private companion object {
        const val URL = "https://s.example/sub/ZnJlc2gsenIyMDI2"
        const val LINK = "vless://id@a.example:443#A"
    }
}
