package com.zenmeren.vpn

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The text of the VPN service's foreground status notification, once posted. */
fun AppHarness.statusText(): String? = shadowOf(app.getSystemService(NotificationManager::class.java))
    .allNotifications.firstOrNull()?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

/** Fires the notification's Disconnect action, as a tap would; systemDuties delivers it to the service. */
fun AppHarness.tapNotificationDisconnect() = shadowOf(app.getSystemService(NotificationManager::class.java))
    .allNotifications.first().actions.single { it.title == text(R.string.notif_disconnect) }.actionIntent.send()

class ConnectTest : AppHarness() {
    /** Connected: timer, traffic, foreground service; a network drop reconnects; disconnect leaves the foreground. */
    @Test fun connectsReconnectsAndDisconnects() {
        loginWithLink("ZnJlc2gsenIyMDI2")
        await(R.string.home_tap_to_connect)
        tapConnect()
        await(R.string.home_state_connected, 30_000)
        // A substring of the uptime, true during its first ten seconds.
        awaitText("00:00:0")
        await(R.string.stat_downloaded)
        awaitText("0 B")
        // Captured while connected; the same service instance is checked again after the
        // disconnect.
        val foreground = shadowOf(service!!.get())
        assertNotNull(foreground.lastForegroundNotification)
        // Losing the network while connected holds in reconnecting; regaining it reconnects.
        setOnline(false)
        await(R.string.home_state_reconnecting)
        setOnline(true)
        await(R.string.home_state_connected, 30_000)
        // The same control disconnects while connected.
        tapConnect()
        await(R.string.home_tap_to_connect)
        // systemDuties delivers the stop request to the service, which then leaves the foreground.
        compose.waitUntil(10_000) { systemDuties(); foreground.isForegroundStopped }
    }

    /** A used-up plan shows the blocked panel, no connect control; offline shows the retry panel until back online. */
    @Test fun blockedAndOfflinePanelsReplaceTheControl() {
        loginWithLink("ZGF0YWNhcCx6cjIwMjY")
        await(R.string.home_blocked_data_title)
        assertFalse(shows(text(R.string.home_tap_to_connect)))
        setOnline(false)
        // Retry while offline rechecks and shows the no-internet panel instead.
        click(R.string.no_internet_retry)
        await(R.string.no_internet_title)
        setOnline(true)
        await(R.string.home_blocked_data_title)
    }

    /** Refused consent fails with the permission error; an outbound nobody answers fails as unreachable. */
    @Test fun refusedConsentAndDeadOutboundFail() {
        // Read when systemDuties answers the dialog, so it must be set before tapping.
        consent = Activity.RESULT_CANCELED
        loginWithLink("dW5yZWFjaGFibGUsenIyMDI2")
        await(R.string.home_tap_to_connect)
        tapConnect()
        await(R.string.error_permission_denied)
        await(R.string.home_state_failed)
        // With consent given, the failure now comes from the outbound that nobody answers.
        consent = Activity.RESULT_OK
        tapConnect()
        await(R.string.error_tunnel_unreachable, 30_000)
    }

    /** The status notification shows state and uptime; its Disconnect action ends the connection. */
    @Test fun notificationShowsUptimeAndDisconnects() {
        loginWithLink("ZnJlc2gsenIyMDI2")
        await(R.string.home_tap_to_connect)
        tapConnect()
        await(R.string.home_state_connected, 30_000)
        // The format argument becomes part of the pattern: it accepts uptimes of 1 to 9 s, proving
        // the timer ticked.
        val uptime = text(R.string.notif_connected, "Frankfurt", "00:00:0[1-9]").toRegex()
        // waitForIdle lets the service repost the notification before each read.
        compose.waitUntil(10_000) { compose.waitForIdle(); statusText()?.matches(uptime) == true }
        tapNotificationDisconnect()
        await(R.string.home_tap_to_connect)
    }
}
