package com.zenmeren.vpn

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenmeren.vpn.app.MainActivity
import com.zenmeren.vpn.app.ZenmeRenApp
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as Android does (the manifest's [ZenmeRenApp], then [MainActivity]) under
 * Robolectric, with the backend stand-in running, and finds what shows by its string resources.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHarness {
    @get:Rule val compose = createEmptyComposeRule()
    lateinit var scenario: ActivityScenario<MainActivity>
    val app: ZenmeRenApp get() = ApplicationProvider.getApplicationContext()

    fun launch(intent: Intent? = null) {
        scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)
    }

    fun text(id: Int, vararg args: Any): String = app.getString(id, *args)

    fun await(id: Int, timeoutMs: Long = 15_000) = awaitText(text(id), timeoutMs)

    fun awaitText(s: String, timeoutMs: Long = 15_000) =
        compose.waitUntil(timeoutMs) { compose.onAllNodesWithText(s, substring = true).fetchSemanticsNodes().isNotEmpty() }

    fun click(id: Int) {
        await(id)
        compose.onAllNodesWithText(text(id)).onFirst().performClick()
    }

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = BackendStub.start()
        @AfterClass @JvmStatic fun stopBackend() = BackendStub.stop()
    }
}
