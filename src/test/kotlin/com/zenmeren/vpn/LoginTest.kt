/*
 * Covers the three ways through the login screen: a subscription link, blank or bad input, and a
 * Telegram code that comes back by deep link. Each test launches, skips onboarding and waits for
 * the screen. The Telegram test plays the browser's return by handing the running activity a new
 * ACTION_VIEW intent through the instrumentation.
 */
package com.zenmeren.vpn

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AppHarness() {
    @Test fun logsInWithSubscriptionLink() {
        loginWithLink("ZnJlc2gsenIyMDI2")
        await(R.string.home_tap_to_connect)
        // The session is saved in the "zenmeren_session" preferences under "session", and it must
        // contain the link's token.
        assertTrue(app.getSharedPreferences("zenmeren_session", 0).getString("session", "")!!.contains("ZnJlc2gsenIyMDI2"))
    }

    @Test fun blankOrBadLinksShowTheirErrors() {
        launch()
        click(R.string.common_skip)
        await(R.string.login_button)
        val field = compose.onAllNodes(hasSetTextAction()).onFirst()
        val button = compose.onAllNodesWithText(text(R.string.login_button)).onFirst()
        // The button stays disabled both for an empty field and for whitespace alone.
        button.assertIsNotEnabled()
        field.performTextReplacement("   ")
        button.assertIsNotEnabled()
        // Each pair is a link and the error it must cause. The same field is reused, and
        // performTextReplacement overwrites the previous link.
        listOf(
            "not a url" to R.string.error_invalid_subscription,
            "https://backend.example/sub/dW5rbm93bg" to R.string.error_profile,
            "https://backend.example/sub/ZXhwaXJlZCx6cjIwMjY" to R.string.error_expired,
            "https://backend.example/sub/ZW1wdHksenIyMDI2" to R.string.error_invalid_subscription,
        ).forEach { (link, error) ->
            field.performTextReplacement(link)
            button.performClick()
            await(error)
        }
    }

    /** The bot's login page opens; its return deep link reaches the running activity. */
    @Test fun logsInWithTelegram() {
        launch()
        click(R.string.common_skip)
        click(R.string.login_with_telegram)
        compose.waitForIdle()
        // The first started activity is the bot's page; its path must be "/" plus
        // BuildConfig.TELEGRAM_BOT.
        val bot = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, bot.action)
        assertEquals("/" + BuildConfig.TELEGRAM_BOT, bot.data!!.path)
        // An unknown code shows the invalid-token error, and a later good code still logs in from
        // the same activity.
        deepLink("WRONG")
        await(R.string.error_invalid_token)
        deepLink("FRESH2026")
        await(R.string.home_tap_to_connect)
    }

    private fun deepLink(code: String) = scenario.onActivity {
        // callActivityOnNewIntent delivers the link to the activity that is already running, as
        // when the system opens a link while the app is in front.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, Uri.parse("zenmeren://login?code=$code")))
    }
}
