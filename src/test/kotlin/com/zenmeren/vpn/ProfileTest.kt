/*
 * Checks the profile and subscription screens against the logged-in plan, the external manage
 * link, a sign-out that holds across relaunch, and recovery after a failed subscription fetch. The
 * second test puts a local HttpServer in front of the backend. While up it redirects every path to
 * the backend with 307, and while down it answers 503, so one flag switches the subscription host
 * on and off.
 */
package com.zenmeren.vpn

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.sun.net.httpserver.HttpServer
import com.zenmeren.vpn.util.formatDate
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileTest : AppHarness() {
    /**
     * The expected expiry text is built with the app's own formatDate; !! fails the test if
     * formatDate returns null.
     */
    private val expiry get() = formatDate(4_102_444_800_000)!!

    @Test fun showsAccountAndSubscriptionThenSignsOut() {
        loginWithLink("ZnJlc2gsenIyMDI2")
        click(R.string.nav_profile)
        awaitText("ZenmeRen Premium")
        listOf("fresh", text(R.string.sub_active), text(R.string.sub_expires, expiry), "47.5 GB", "2.5 GB of 50.0 GB used")
            .forEach { check(shows(it)) { it } }
        val bar = compose.onNode(SemanticsMatcher.keyIsDefined(ProgressBarRangeInfo)).fetchSemanticsNode()
        // 2.5 GB used of 50.0 GB is 0.05, which must be the progress bar's current value within
        // 0.001.
        assertEquals(0.05f, bar.config[ProgressBarRangeInfo].current, 0.001f)

        click(R.string.subscription_manage)
        await(R.string.subscription_premium_title)
        listOf("ZenmeRen Premium", expiry, "2.5 GB of 50.0 GB used").forEach { check(shows(it)) { it } }
        compose.waitForIdle()
        // On the subscription screen the same label opens the manage URL in a browser instead of
        // navigating, hence the idle waits around it.
        click(R.string.subscription_manage)
        compose.waitForIdle()
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to text(R.string.subscription_manage_url), view.action to view.dataString)

        // Back returns to profile, where logout sits below the fold, so it is scrolled into view
        // before the click.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        await(R.string.profile_logout)
        compose.onAllNodesWithText(text(R.string.profile_logout)).onFirst().performScrollTo().performClick()
        await(R.string.login_button)
        // Closing and relaunching must land on login, so sign-out cleared the stored session.
        scenario.close()
        launch()
        await(R.string.login_button)
    }

    /** The subscription server is down when profile loads, then back: retry shows the plan. */
    @Test fun retriesAfterAnError() {
        var up = true
        // A fixed local port is used, and a backlog of 0 lets the system pick its default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 18123), 0).apply {
            createContext("/") { ex ->
                ex.responseHeaders.set("Location", "https://backend.example" + ex.requestURI.path)
                // A length of -1 sends headers only, with no body.
                ex.sendResponseHeaders(if (up) 307 else 503, -1)
                ex.close()
            }
            start()
        }
        try {
            launch()
            click(R.string.common_skip)
            await(R.string.login_button)
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("http://127.0.0.1:18123/sub/ZnJlc2gsenIyMDI2")
            click(R.string.login_button)
            await(R.string.home_tap_to_connect)
            up = false
            Thread.sleep(8_100) // past the subscription cache window
            click(R.string.nav_profile)
            await(R.string.profile_error_title)
            up = true
            // With the server up again, retry must replace the error panel with the plan.
            click(R.string.common_retry)
            awaitText("ZenmeRen Premium")
            assertFalse(shows(text(R.string.profile_error_title)))
        } finally {
            server.stop(0)
        }
    }
}
