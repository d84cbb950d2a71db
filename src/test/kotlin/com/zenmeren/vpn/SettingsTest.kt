/*
 * Checks that each settings row opens or sends what it should, that the diagnostics toggle
 * controls whether a report can be sent, and that both toggles stay on after relaunch. switch
 * picks toggleables by their order on screen, and awaitOn waits until exactly count nodes are on.
 * opened waits for idle before taking the next started activity, so the row's click has run first.
 */
package com.zenmeren.vpn

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppHarness() {
    private fun switch(index: Int) = compose.onAllNodes(isToggleable())[index].performScrollTo()

    /** Rows below the fold sit under the bottom bar: scroll them into view first. */
    private fun tap(id: Int) {
        await(id)
        compose.onAllNodesWithText(text(id)).onFirst().performScrollTo().performClick()
    }

    private fun awaitOn(count: Int) = compose.waitUntil(5_000) { compose.onAllNodes(isOn()).fetchSemanticsNodes().size == count }

    private fun opened(): Intent {
        compose.waitForIdle()
        return shadowOf(app).nextStartedActivity
    }

    @Test fun settingsRowsDoTheirJobs() {
        loginWithLink("ZnJlc2gsenIyMDI2")
        click(R.string.nav_settings)
        // The version and the update label come from the app build and the backend's update check.
        awaitText("1.0.4 (107)")
        awaitText(text(R.string.settings_update_available, "1.0.5"))

        tap(R.string.settings_killswitch)
        assertEquals(Settings.ACTION_VPN_SETTINGS, opened().action)
        tap(R.string.settings_legal)
        assertEquals("https://backend.example/legal", opened().dataString)
        tap(R.string.settings_check_updates)
        assertEquals("https://backend.example/app/zenmeren-1.0.5.apk", opened().dataString)

        tap(R.string.settings_diagnostics_send)
        // With diagnostics off, sending only shows the disabled message; switch(1) then turns it
        // on.
        await(R.string.settings_diagnostics_disabled)
        switch(1).performClick()
        awaitOn(1)
        // Reports are written to a diagnostics folder beside the JVM trust store file. The next id
        // is one past the number of files already there, so two earlier reports give ZR-3.
        val reports = File(System.getProperty("javax.net.ssl.trustStore")).absoluteFile.resolveSibling("diagnostics")
        val id = "ZR-${reports.list()!!.size + 1}"
        tap(R.string.settings_diagnostics_send)
        awaitText(text(R.string.settings_diagnostics_sent, id))
        assertTrue(reports.resolve("$id.json").readText().contains("\"entries\""))

        // Turning on switch(0) as well makes two nodes on; after relaunch both must still be on,
        // so the settings were stored.
        switch(0).performClick()
        awaitOn(2)
        scenario.close()
        launch()
        click(R.string.nav_settings)
        awaitOn(2)
    }
}
