/*
 * Runs the VPN as a foreground service that owns the TUN descriptor and lets the tunnel engine
 * reach it through a shared registry. The service attaches itself to that registry on creation and
 * detaches on destruction, and in between the engine calls establishTun, protectSocket and
 * closeTun. Start intents drive its life: connect puts it in the foreground and begins mirroring
 * the orchestrator's state and session into one ongoing notification, disconnect hands off to the
 * orchestrator, and stop removes the notification and ends the service. The notification's
 * disconnect button sends the disconnect intent back to this same service.
 */
package com.zenmeren.vpn.vpn.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.zenmeren.vpn.R
import com.zenmeren.vpn.app.MainActivity
import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.domain.model.SessionInfo
import com.zenmeren.vpn.util.formatDuration
import com.zenmeren.vpn.vpn.engine.xray.TunController
import com.zenmeren.vpn.vpn.engine.xray.TunControllerRegistry
import com.zenmeren.vpn.vpn.engine.xray.TunHandle
import com.zenmeren.vpn.vpn.manager.VpnConnectionOrchestrator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The Android [VpnService] that holds the TUN file descriptor.
 *
 * It implements [TunController] so the xray engine can ask — through the
 * [TunControllerRegistry] — to (a) open the TUN device, (b) keep sockets
 * out of the tunnel via VpnService.protect, and (c) tear everything down.
 * We also run as a foreground service and show the connection state in a
 * persistent, silent notification.
 */
@AndroidEntryPoint
class ZenmeRenVpnService : Hilt_ZenmeRenVpnService(), TunController {

    @Inject lateinit var orchestrator: VpnConnectionOrchestrator
    @Inject lateinit var tunRegistry: TunControllerRegistry

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var tunInterface: ParcelFileDescriptor? = null
    private var observing = false

    override fun onCreate() {
        super.onCreate()
        tunRegistry.attach(this) // lets the engine open/close the TUN
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CONNECT -> {
                // startForeground must follow startForegroundService quickly, so it runs before
                // anything else on connect.
                startInForeground()
                observeState()
            }
            // The orchestrator's disconnect ends with a stop intent, so the service shuts down
            // through the stop branch rather than here.
            ACTION_DISCONNECT -> scope.launch { orchestrator.disconnect() }
            ACTION_STOP -> {
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        // With START_STICKY the system may restart the service with a null intent, whose null
        // action matches no branch and does nothing.
        return START_STICKY
    }

    // ---- TunController ----

    override fun establishTun(profile: ConnectProfile, dnsServers: List<String>): TunHandle? {
        // Closing any earlier descriptor first means the service holds at most one TUN at a time.
        closeTun()
        val builder = Builder()
            .setSession(getString(R.string.app_name))
            .setMtu(TUN_MTU)
            .addAddress(TUN_ADDRESS_V4, TUN_PREFIX_V4)
            .addRoute("0.0.0.0", 0) // route all IPv4 traffic into the tunnel
            .apply {
                // addDnsServer and addDisallowedApplication throw on a bad address or unknown
                // package; runCatching skips just that entry instead of aborting the setup.
                dnsServers.forEach { runCatching { addDnsServer(it) } }
                runCatching { addDisallowedApplication(packageName) } // never trap ourselves
            }
        builder.setConfigureIntent(
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ),
        )
        // establish returns null if VPN permission is missing or revoked, and any exception also
        // becomes null, so callers get null for every failure.
        val fd = runCatching { builder.establish() }.getOrNull() ?: return null
        tunInterface = fd
        // The engine receives the raw descriptor number, while the ParcelFileDescriptor stays here
        // so closeTun can close it.
        return TunHandle(fd.fd, TUN_MTU)
    }

    /**
     * VpnService.protect sends this socket past the tunnel so the engine's own upstream traffic
     * does not loop back in; it returns false on failure.
     */
    override fun protectSocket(socketFd: Int): Boolean = protect(socketFd)

    override fun closeTun() {
        runCatching { tunInterface?.close() }
        tunInterface = null
    }

    // ---- lifecycle ----

    private fun startInForeground() {
        ensureChannel()
        val notif = buildNotification(ConnectionState.CONNECTING, SessionInfo.EMPTY)
        // Android 14 and later require a declared foreground service type; older versions take
        // zero.
        val fgsType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
        ServiceCompat.startForeground(this, NOTIF_ID, notif, fgsType)
    }

    /** Keep the silent status notification in sync with connection state & uptime. */
    private fun observeState() {
        // Repeated connect intents would otherwise stack extra collectors, each posting its own
        // notification updates.
        if (observing) return
        observing = true
        // combine emits only after both flows have a value, then once per change of either;
        // posting under NOTIF_ID replaces the foreground notification.
        combine(orchestrator.state, orchestrator.session) { state, session ->
            state to session
        }.onEach { (state, session) ->
            getSystemService(NotificationManager::class.java)?.notify(NOTIF_ID, buildNotification(state, session))
        }.launchIn(scope)
    }

    private fun buildNotification(state: ConnectionState, session: SessionInfo): Notification {
        val openApp = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Request codes 0 and 1 keep the two PendingIntents apart, and FLAG_UPDATE_CURRENT
        // refreshes their extras on each rebuild.
        val disconnect = PendingIntent.getService(
            this,
            1,
            Intent(this, ZenmeRenVpnService::class.java).setAction(ACTION_DISCONNECT),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Only CONNECTED shows the route and uptime, falling back to the auto-route label when
        // there is no endpoint; every state without its own branch shows the connecting text.
        val text = when (state) {
            ConnectionState.CONNECTED -> getString(
                R.string.notif_connected,
                session.currentEndpointLabel ?: getString(R.string.home_route_auto),
                formatDuration(session.durationSeconds),
            )
            ConnectionState.RECONNECTING -> getString(R.string.notif_reconnecting)
            ConnectionState.DISCONNECTING -> getString(R.string.notif_disconnecting)
            else -> getString(R.string.notif_connecting)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(text)
            .setContentIntent(openApp)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .addAction(0, getString(R.string.notif_disconnect), disconnect)
            .build()
    }

    private fun ensureChannel() {
        // Notification channels exist only from Android O; before that the notification is posted
        // without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val nm = getSystemService(NotificationManager::class.java) ?: return
        // Re-creating an existing channel is skipped, so repeated connects keep any settings the
        // user changed.
        if (nm.getNotificationChannel(CHANNEL_ID) != null) return
        nm.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                getString(R.string.notif_channel_name),
                NotificationManager.IMPORTANCE_LOW, // silent, non-intrusive
            ).apply {
                description = getString(R.string.notif_channel_desc)
                setShowBadge(false)
            },
        )
    }

    override fun onDestroy() {
        // Detaching first stops the engine from asking this dying service for a new TUN before the
        // descriptor is closed.
        tunRegistry.detach(this)
        closeTun()
        scope.cancel()
        // The flag is reset so that a new instance of the service, or a restart, can start
        // observing again.
        observing = false
        super.onDestroy()
    }

    companion object {
        const val ACTION_CONNECT = "com.zenmeren.vpn.action.CONNECT"
        const val ACTION_DISCONNECT = "com.zenmeren.vpn.action.DISCONNECT"
        const val ACTION_STOP = "com.zenmeren.vpn.action.STOP"
        private const val CHANNEL_ID = "zenmeren_vpn_status"
        private const val NOTIF_ID = 1001

        private const val TUN_MTU = 1280
        private const val TUN_ADDRESS_V4 = "10.10.0.2"
        /**
         * A prefix of 32 gives the interface exactly one host address.
         */
        private const val TUN_PREFIX_V4 = 32
    }
}
