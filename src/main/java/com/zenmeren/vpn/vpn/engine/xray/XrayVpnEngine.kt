/*
 * Runs an Xray-based VPN session. establish builds an outbound plan from the profile, waits up to
 * five seconds for a TUN controller to appear in the registry, opens the TUN with the profile's
 * DNS or a fallback, and starts the core on that fd with the controller's socket protection. On
 * success it publishes a session snapshot and a route event, and a one-second ticker then keeps
 * refreshing the snapshot with the core's traffic totals. Teardown stops the ticker, then the
 * core, then closes whatever controller is currently registered. reconnect tears down before
 * establishing, but connect does not.
 */
package com.zenmeren.vpn.vpn.engine.xray

import android.util.Log
import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.model.SessionInfo
import com.zenmeren.vpn.vpn.engine.ConnectionResult
import com.zenmeren.vpn.vpn.engine.EngineEvent
import com.zenmeren.vpn.vpn.engine.NoHealthyEndpointException
import com.zenmeren.vpn.vpn.engine.VpnEngine
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Real [VpnEngine] on Xray-core (see [XrayCore]).
 *
 * It owns no TUN itself: a [TunController] obtained from [TunControllerRegistry]
 * establishes the TUN, and this engine starts the core on that fd and stops it
 * around the session. Live uplink/downlink totals are polled from the core while
 * the session runs.
 */
@Singleton
class XrayVpnEngine @Inject constructor(
    private val core: XrayCore,
    private val tunRegistry: TunControllerRegistry,
) : VpnEngine {

    private companion object {
        const val TAG = "ZenmeRenXray"

        /** Fallback DNS servers for the TUN when the profile sets none. */
        val DEFAULT_DNS = listOf("1.1.1.1", "8.8.8.8")

        /** Max wait for a registered [TunController] (ms). */
        const val CONTROLLER_WAIT_MS = 5_000L

        /** Poll interval while waiting for the controller (ms). */
        const val CONTROLLER_POLL_MS = 50L
    }

    /**
     * SupervisorJob keeps one failed ticker coroutine from cancelling the scope, so later sessions
     * can still launch their tickers here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val _session = MutableStateFlow(SessionInfo.EMPTY)
    override fun observeSession(): Flow<SessionInfo> = _session.asStateFlow()

    /**
     * tryEmit never suspends; with eight extra slots it can buffer events for slow collectors, and
     * once those slots are full it returns false and the event is lost.
     */
    private val _events = MutableSharedFlow<EngineEvent>(extraBufferCapacity = 8)
    override fun observeEvents(): Flow<EngineEvent> = _events.asSharedFlow()

    private var ticker: Job? = null

    /**
     * Only checks that the profile builds into a plan; any build exception becomes a failed
     * Result, and nothing is started.
     */
    override suspend fun prepare(profile: ConnectProfile): Result<Unit> =
        runCatching { XrayConfigBuilder.build(profile); Unit }

    override suspend fun connect(profile: ConnectProfile): Result<ConnectionResult> =
        establish(profile)

    override suspend fun reconnect(profile: ConnectProfile): Result<ConnectionResult> {
        teardown()
        return establish(profile)
    }

    private suspend fun establish(profile: ConnectProfile): Result<ConnectionResult> {
        val plan = XrayConfigBuilder.build(profile)
        Log.i(TAG, "establish: endpoints=${profile.allEndpoints.size} parsedOutbounds=${plan.outbounds.size}")
        // This check runs before any TUN or core work, so failing here leaves nothing to undo.
        if (plan.outbounds.isEmpty()) {
            Log.e(TAG, "establish: no outbounds parsed from the subscription")
            return Result.failure(NoHealthyEndpointException())
        }

        // Wait for the VPN service to register its TUN controller.
        val controller = awaitTunController()
        if (controller == null) {
            Log.e(TAG, "establish: no VpnService bound after ${CONTROLLER_WAIT_MS}ms")
            return Result.failure(TunUnavailableException("no VpnService bound"))
        }

        // DNS for this TUN: the profile's, else the fallback.
        val dns = profile.dns?.servers?.ifEmpty { null } ?: DEFAULT_DNS
        val handle = controller.establishTun(profile, dns)
        if (handle == null) {
            Log.e(TAG, "establish: establishTun returned null (VPN consent not held?)")
            return Result.failure(TunUnavailableException("TUN establish failed (consent?)"))
        }
        Log.i(TAG, "establish: TUN fd=${handle.fd} mtu=${handle.mtu}; starting core")
        val started = core.start(plan, handle.fd, handle.mtu, protect = controller::protectSocket)
        if (started.isFailure) {
            Log.e(TAG, "establish: core.start failed", started.exceptionOrNull())
            // Closes the TUN that was just opened, so a failed core start leaves no fd held and
            // starts no ticker.
            controller.closeTun()
            return Result.failure(started.exceptionOrNull() ?: XrayCoreUnavailableException())
        }

        // first() cannot throw here because the empty-outbounds case already returned, so the
        // label is the first outbound's remark.
        val serverLabel = plan.outbounds.first().remark
        val now = System.currentTimeMillis()
        _session.value = SessionInfo(connectedAt = now, currentEndpointLabel = serverLabel)
        _events.tryEmit(EngineEvent.RouteChanged(serverLabel))
        startTicker(now, serverLabel)
        return Result.success(ConnectionResult(endpointLabel = serverLabel))
    }

    override suspend fun disconnect(): Result<Unit> {
        teardown()
        _session.value = SessionInfo.EMPTY
        return Result.success(Unit)
    }

    private suspend fun teardown() {
        stopTicker()
        core.stop()
        tunRegistry.controller?.closeTun()
    }

    private fun startTicker(startedAt: Long, serverLabel: String) {
        // Cancelling any earlier ticker first keeps two loops from writing _session at once.
        stopTicker()
        ticker = scope.launch {
            while (isActive) {
                // The first stats refresh comes one second after connecting. Duration uses integer
                // division, so 2,999 ms elapsed shows as 2 seconds.
                delay(1_000)
                val s = core.queryStats()
                _session.value = SessionInfo(
                    connectedAt = startedAt,
                    bytesOut = s.uplinkBytes,
                    bytesIn = s.downlinkBytes,
                    durationSeconds = (System.currentTimeMillis() - startedAt) / 1000,
                    currentEndpointLabel = serverLabel,
                )
            }
        }
    }

    private fun stopTicker() { ticker?.cancel(); ticker = null }

    /**
     * At 50 ms per poll, the loop gets about 100 checks before the 5,000 ms deadline. The final
     * read after the loop still catches a controller registered during the last delay.
     */
    private suspend fun awaitTunController(): TunController? {
        val deadline = System.currentTimeMillis() + CONTROLLER_WAIT_MS
        while (System.currentTimeMillis() < deadline) {
            tunRegistry.controller?.let { return it }
            delay(CONTROLLER_POLL_MS)
        }
        return tunRegistry.controller // last check
    }
}
