package com.zenmeren.vpn

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenmeren.vpn.app.MainActivity
import com.zenmeren.vpn.app.ZenmeRenApp
import com.zenmeren.vpn.vpn.service.ZenmeRenVpnService
import libXray.LibXray
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.Socket

/**
 * Starts the app as Android does (the manifest's [ZenmeRenApp], then [MainActivity]) under
 * Robolectric with the backend stand-in running, finds what shows by its string resources, and
 * plays the system's part that Robolectric leaves undone (GUIDE: a default network with INTERNET,
 * creating the VPN service the app starts, the user's answer to the VPN consent dialog).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHarness {
    /**
     * The rule launches nothing itself; launch() starts the activity, and compose then finds
     * whatever activity is showing.
     */
    @get:Rule val compose = createEmptyComposeRule()
    lateinit var scenario: ActivityScenario<MainActivity>
    val app: ZenmeRenApp get() = ApplicationProvider.getApplicationContext()
    /**
     * Null until the first start request. Later requests go to the same controller, as Android
     * delivers repeat starts to one running instance.
     */
    var service: ServiceController<ZenmeRenVpnService>? = null

    /** The user's answer to the VPN consent dialog. */
    var consent = Activity.RESULT_OK

    /**
     * Every test begins online, so a test that goes offline needn't restore it.
     */
    @Before fun onlineNetwork() = setOnline(true)

    /**
     * Each test's app has fresh files, but the settings DataStore is a process-wide singleton
     * bound to the first test's file: drop it, as a new process would.
     */
    /** A test that fails while connected would leave the engine's SOCKS port to the next one. */
    @After fun stopEngine() { LibXray.stopXray() }

    /**
     * Private names are looked up by reflection: renaming the file, the property or the delegate's
     * INSTANCE field fails only at runtime, after a test.
     */
    @After fun forgetSettingsDataStore() {
        val delegate = Class.forName("com.zenmeren.vpn.core.storage.SettingsDataStoreKt")
            .getDeclaredField("settingsDataStore\$delegate").apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }

    fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Store the capabilities before notifying, so a callback that queries them reads the new
        // value.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Robolectric never calls these itself; without this, the app's network watcher would not
        // see the change.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
    }

    fun launch(intent: Intent? = null) {
        scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)
    }

    fun text(id: Int, vararg args: Any): String = app.getString(id, *args)

    /**
     * A substring match, so a label inside longer text, such as a running timer, still counts.
     */
    fun shows(s: String) = compose.onAllNodesWithText(s, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Waits for [s] on screen, doing the system's part meanwhile. */
    fun awaitText(s: String, timeoutMs: Long = 20_000) = try { compose.waitUntil(timeoutMs) { systemDuties(); shows(s) } } catch (e: Throwable) {
        // Print the semantics tree on timeout to show what the screen held instead.
        println("SCREEN: " + compose.onAllNodes(isRoot()).onFirst().printToString())
        throw e
    }

    fun await(id: Int, timeoutMs: Long = 20_000) = awaitText(text(id), timeoutMs)

    fun click(id: Int) {
        await(id)
        compose.onAllNodesWithText(text(id)).onFirst().performClick()
    }

    /** Skips onboarding and logs in with the backend stand-in's subscription link for [token]. */
    fun loginWithLink(token: String) {
        launch()
        click(R.string.common_skip)
        await(R.string.login_button)
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("https://backend.example/sub/$token")
        click(R.string.login_button)
    }

    fun tapConnect() = compose.onAllNodes(hasContentDescription(text(R.string.cd_connect_button))).onFirst().performClick()

    /** What Android does that Robolectric doesn't: starts the service the app asked for, answers consent. */
    fun systemDuties() {
        val shadowApp = shadowOf(app)
        while (true) {
            // Drains every queued start request in order, not just the first.
            val intent = shadowApp.nextStartedService ?: break
            val running = service
            service = if (running == null) {
                // Every start uses startId 1; the controller stays in service so later intents
                // reach the same instance.
                Robolectric.buildService(ZenmeRenVpnService::class.java, intent).create().startCommand(0, 1)
            } else {
                running.withIntent(intent).startCommand(0, 1)
            }
        }
        // May run before launch(), when there is no activity to answer for yet.
        if (::scenario.isInitialized) scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            // Answers at most one consent request per call; any later one waits for the next poll.
            val request = shadow.nextStartedActivityForResult ?: return@onActivity
            shadow.receiveResult(request.intent, consent, null)
        }
    }

    companion object {
        /** Maven starts the backend stand-in beside the tests; its port answers once its keystore is made. */
        @BeforeClass @JvmStatic fun awaitBackend() {
            // 300 tries of 100 ms, about 30 s. If the port never answers, this returns quietly and
            // tests fail later on the network.
            repeat(300) { if (runCatching { Socket("127.0.0.1", 443).close() }.isSuccess) return; Thread.sleep(100) }
        }
    }
}
