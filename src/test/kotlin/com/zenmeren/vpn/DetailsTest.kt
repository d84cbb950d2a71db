/*
 * Drives the app from login to a live connection, then checks the details and diagnostics screens
 * and the exact text that each share action hands to the chooser. sharedText drains every started
 * activity and keeps the last ACTION_CHOOSER, so earlier starts such as the VPN consent request do
 * not interfere.
 */
package com.zenmeren.vpn

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DetailsTest : AppHarness() {
    /** The text the last share chooser was opened with. */
    private fun sharedText(): String? = generateSequence { shadowOf(app).nextStartedActivity }
        .last { it.action == Intent.ACTION_CHOOSER }
        .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)

    /** Details and diagnostics show the live connection and share it; diagnostics follows a disconnect. */
    @Test fun detailsAndDiagnosticsFollowTheConnection() {
        loginWithLink("ZnJlc2gsenIyMDI2")
        await(R.string.home_tap_to_connect)
        tapConnect()
        await(R.string.home_state_connected, 30_000)
        // Tapping the smart connect row on home opens the details screen.
        click(R.string.smart_connect)
        await(R.string.details_active)
        await(R.string.details_protocol_value)
        awaitText("Frankfurt")
        awaitText("↓ 0 B · ↑ 0 B")
        click(R.string.details_share)
        // The share fields are joined by newlines; the traffic counters are still zero this soon
        // after connecting.
        assertEquals("ZenmeRen · Xray\nRoute: Frankfurt\nDownloaded: 0 B · Uploaded: 0 B", sharedText())
        click(R.string.diagnostics_title)
        await(R.string.diagnostics_all_good)
        click(R.string.diag_share_report)
        // Ping and IP address show "—" in this run, so the report is matched whole.
        assertEquals(
            "All good!\nConnection: Connected\nRoute: Frankfurt\nTunneled: OK\nStable: OK\nDNS: OK\nPing: —\nIP address: —",
            sharedText(),
        )
        // Disconnecting from the notification while diagnostics is open must switch that screen to
        // its offline state.
        tapNotificationDisconnect()
        await(R.string.diagnostics_offline_title)
    }
}
