package com.zenmeren.vpn.vpn.manager

import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.core.network.NetworkMonitor
import com.zenmeren.vpn.core.network.NetworkStatus
import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.domain.model.SessionInfo
import com.zenmeren.vpn.domain.model.SubscriptionGate
import com.zenmeren.vpn.domain.model.gate
import com.zenmeren.vpn.domain.repository.SettingsRepository
import com.zenmeren.vpn.domain.usecase.GetConnectProfileUseCase
import com.zenmeren.vpn.domain.usecase.GetSubscriptionUseCase
import com.zenmeren.vpn.vpn.bridge.VpnPermissionManager
import com.zenmeren.vpn.vpn.engine.EngineEvent
import com.zenmeren.vpn.vpn.engine.TunnelProbe
import com.zenmeren.vpn.vpn.engine.VpnEngine
import com.zenmeren.vpn.vpn.service.VpnServiceController
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Coordinates the full VPN lifecycle:
 *   permission -> fetch profile -> foreground service -> engine connect.
 *
 * Resilience:
 * - [EngineEvent.TunnelDropped] arms the reconnect loop while the session is
 *   active. On every [EngineEvent.RouteChanged] the now-active endpoint is persisted.
 * - Network changes go through [ReconnectPolicy], which decides hold vs reconnect.
 * - Each reconnect attempt re-fetches the profile (see [getConnectProfile]), which
 *   also runs the data-limit gate; the attempt loop is bounded by [reconnectBackoffMs].
 * - A data-limit or expired-subscription block stops the loop and tears the tunnel
 *   down; the periodic [QUOTA_POLL_MS] watchdog does the same for a live tunnel.
 *   Blocks are surfaced via [blockReason] for the UI.
 */
@Singleton
class VpnConnectionOrchestrator @Inject constructor(
    private val engine: VpnEngine,
    private val getConnectProfile: GetConnectProfileUseCase,
    private val getSubscription: GetSubscriptionUseCase,
    private val permission: VpnPermissionManager,
    private val settings: SettingsRepository,
    private val service: VpnServiceController,
    private val networkMonitor: NetworkMonitor,
    private val probe: TunnelProbe,
) {

    /**
     * SupervisorJob keeps one failing collector or watchdog from cancelling the others in this
     * singleton's scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mutex = Mutex()

    private val _state = MutableStateFlow(ConnectionState.DISCONNECTED)
    val state: StateFlow<ConnectionState> = _state.asStateFlow()
    val session: Flow<SessionInfo> = engine.observeSession()

    /** Why the tunnel was torn down by the data-limit enforcer; null otherwise. */
    private val _blockReason = MutableStateFlow<AppError?>(null)
    val blockReason: StateFlow<AppError?> = _blockReason.asStateFlow()
    fun clearBlockReason() { _blockReason.value = null }

    private enum class Attempt { RECONNECTED, RETRY, BLOCKED }

    /** Reconnect delays before each attempt (ms); one attempt per entry. */
    private val reconnectBackoffMs = longArrayOf(0, 800, 2_000, 4_000, 8_000)

    /** Profile used for the current session; null while disconnected. */
    @Volatile private var currentProfile: ConnectProfile? = null
    @Volatile private var reconnectJob: Job? = null

    /** Periodic data-limit recheck running while the tunnel is up; cancelled on drop. */
    @Volatile private var quotaJob: Job? = null
    /** Periodic egress-reachability probe while the tunnel is up; cancelled on drop. */
    @Volatile private var reachabilityJob: Job? = null
    private var lastStatus: NetworkStatus? = null

    init {
        // Engine events: persist route changes, reconnect when the tunnel drops.
        scope.launch {
            engine.observeEvents().collect { e ->
                when (e) {
                    is EngineEvent.RouteChanged -> settings.setLastRoute(e.endpointLabel)
                    // Only an active state arms the reconnect; drops reported while idle, failed
                    // or disconnecting are ignored.
                    EngineEvent.TunnelDropped -> if (_state.value.isActive()) scheduleReconnect()
                }
            }
        }

        // Watch transport for outages; reconnect policy decides hold vs retry.
        scope.launch {
            networkMonitor.status.collect { status ->
                val prev = lastStatus
                lastStatus = status
                val action = ReconnectPolicy.decide(
                    hasIntent = currentProfile != null,
                    previous = prev,
                    current = status,
                    state = _state.value,
                )
                when (action) {
                    ReconnectAction.RECONNECT -> scheduleReconnect()
                    // HOLD stops any running attempt and shows RECONNECTING; the tunnel is kept so
                    // a later RECONNECT can resume it.
                    ReconnectAction.HOLD -> {
                        cancelReconnect()
                        _state.value = ConnectionState.RECONNECTING
                    }
                    ReconnectAction.NONE -> Unit
                }
            }
        }
    }

    suspend fun connect(): AppResult<Unit> = mutex.withLock {
        // A pending reconnect is dropped first; an active state returns success without refetching
        // the profile or touching the tunnel.
        cancelReconnect()
        if (_state.value.isActive()) return AppResult.Success(Unit)
        _blockReason.value = null
        _state.value = ConnectionState.CONNECTING

        if (!permission.ensure()) {
            _state.value = ConnectionState.FAILED
            return AppResult.Failure(AppError.PermissionDenied)
        }

        // Always fetch a fresh profile here.
        val profile = when (val result = getConnectProfile()) {
            is AppResult.Failure -> { _state.value = ConnectionState.FAILED; return AppResult.Failure(result.error) }
            is AppResult.Success -> result.data
        }
        // Set before service.start() so that events arriving during prepare/connect see an active
        // session.
        currentProfile = profile
        service.start()

        if (engine.prepare(profile).isFailure) { fail(); return AppResult.Failure(AppError.TunnelFailed) }
        val connectResult = engine.connect(profile)
        if (connectResult.isFailure) { fail(); return AppResult.Failure(AppError.TunnelFailed) }

        // Verify the tunnel actually carries traffic; if not, tear down and surface
        // a reason so the UI shows the state instead of a silently dead "CONNECTED".
        if (!verifyReachable()) {
            // Read before fail() so the error tells a dead local network (NoInternet) apart from a
            // tunnel that is up but not passing traffic.
            val noNet = lastStatus?.let { !it.online } == true
            fail()
            return AppResult.Failure(
                if (noNet) AppError.NoInternet
                else AppError.TunnelUnreachable,
            )
        }

        settings.setLastRoute(connectResult.getOrNull()?.endpointLabel)
        settings.setLastConnectedAt(System.currentTimeMillis())
        _state.value = ConnectionState.CONNECTED
        startQuotaWatchdog()
        startReachabilityWatchdog()
        return AppResult.Success(Unit)
    }

    /**
     * Probe through the tunnel a few times with backoff; the retry window absorbs
     * a brief settle right after the tunnel comes up.
     */
    private suspend fun verifyReachable(): Boolean {
        // With 3 attempts and 1,500 ms between them, a dead tunnel is declared after two waits,
        // about 3 s plus probe time.
        repeat(VERIFY_ATTEMPTS) { i ->
            if (i > 0) delay(VERIFY_BACKOFF_MS)
            if (probe.isTrafficFlowing()) return true
        }
        return false
    }

    suspend fun disconnect() {
        // Jobs are cancelled before taking the lock so a reconnect attempt or watchdog waiting on
        // it does not run again once the lock is released.
        cancelReconnect()
        cancelQuotaWatchdog()
        cancelReachabilityWatchdog()
        mutex.withLock {
            // Also reached from FAILED, so a disconnect after a failure still stops the engine and
            // the service.
            if (_state.value == ConnectionState.DISCONNECTED) return@withLock
            _state.value = ConnectionState.DISCONNECTING
            engine.disconnect()
            currentProfile = null
            _state.value = ConnectionState.DISCONNECTED
            service.stop()
        }
    }

    private fun cancelReconnect() {
        reconnectJob?.cancel()
        reconnectJob = null
    }

    private fun cancelQuotaWatchdog() {
        quotaJob?.cancel()
        quotaJob = null
    }

    private fun cancelReachabilityWatchdog() {
        reachabilityJob?.cancel()
        reachabilityJob = null
    }

    /**
     * Re-check the subscription's data cap while the tunnel is up. The pre-connect
     * gate only fires on the NEXT connect, so a user who crosses the limit would
     * otherwise keep routing through the tunnel. On a block the tunnel is torn down
     * via disconnect() and the reason is surfaced via [blockReason].
     */
    private fun startQuotaWatchdog() {
        cancelQuotaWatchdog()
        quotaJob = scope.launch {
            while (true) {
                delay(QUOTA_POLL_MS)
                if (currentProfile == null) return@launch // disconnected — stop checking
                // A failed subscription fetch skips this round and keeps the tunnel; only a
                // successful fetch whose gate disallows can tear it down.
                val sub = (getSubscription() as? AppResult.Success)?.data ?: continue
                val gate = sub.gate()
                if (!gate.allowed) {
                    enforceBlock(gate.toAppError())
                    return@launch
                }
            }
        }
    }

    /**
     * Verify egress is actually flowing while the tunnel is up, catching a tunnel
     * whose traffic is silently black-holed. Two consecutive failed probes (with
     * the network reporting online) trip a reconnect.
     */
    private fun startReachabilityWatchdog() {
        cancelReachabilityWatchdog()
        reachabilityJob = scope.launch {
            var failures = 0
            while (true) {
                delay(REACH_POLL_MS)
                // Skips rather than exits while RECONNECTING, so the loop survives a reconnect in
                // progress; attemptReconnectOnce() then replaces it with a fresh one.
                if (currentProfile == null || _state.value != ConnectionState.CONNECTED) continue
                // An offline transport resets the count so a network outage is left to the
                // reconnect policy instead of being counted as a dead tunnel.
                if (lastStatus?.let { !it.online } == true) { failures = 0; continue }
                if (probe.isTrafficFlowing()) failures = 0 else failures++
                if (failures >= REACH_FAILURES) break
            }
            // Reached only after REACH_FAILURES consecutive misses, about 90 s at a 45 s poll;
            // scheduleReconnect() does nothing if the session ended meanwhile.
            scheduleReconnect()
        }
    }

    private suspend fun enforceBlock(reason: AppError) {
        _blockReason.value = reason
        // The watchdog coroutine itself calls this, so clearing the field first keeps disconnect()
        // from cancelling the coroutine that is running it; disconnect() would otherwise cancel
        // the caller mid-teardown.
        quotaJob = null // already running in this coroutine; skip self-cancel in disconnect
        disconnect()
    }

    private fun scheduleReconnect() {
        // A null profile means no session, so drops or network changes after disconnect or a block
        // never restart the tunnel.
        if (currentProfile == null) return
        // Only one reconnect loop runs at a time; a new trigger restarts the backoff from its
        // first, zero-delay entry.
        reconnectJob?.cancel()
        reconnectJob = scope.launch { runReconnect() }
    }

    /**
     * Bounded reconnect: one attempt per entry in [reconnectBackoffMs], waiting that
     * long first and re-fetching the profile each attempt. Fails only after
     * exhausting all of them.
     */
    private suspend fun runReconnect() {
        for (delayMs in reconnectBackoffMs) {
            // Checked both before and after the delay, because disconnect() or a block can land
            // while sleeping and the attempt must not revive a session the user ended.
            if (!shouldKeepReconnecting()) return
            if (delayMs > 0) delay(delayMs)
            if (!shouldKeepReconnecting()) return
            // With the network reported offline, the loop hands off to the network watcher, which
            // schedules a fresh reconnect on recovery; attempts are not spent while offline.
            if (lastStatus?.let { !it.online } == true) {
                _state.value = ConnectionState.RECONNECTING
                return
            }
            when (attemptReconnectOnce()) {
                Attempt.RECONNECTED -> return
                Attempt.BLOCKED -> return
                Attempt.RETRY -> Unit // sleep and try again
            }
        }
        // Reached only after every backoff entry returned RETRY: five attempts spread over about
        // 14.8 s of waiting (0 + 800 + 2,000 + 4,000 + 8,000 ms).
        failReconnect()
    }

    private fun shouldKeepReconnecting(): Boolean {
        if (currentProfile == null) return false
        val s = _state.value
        return s != ConnectionState.DISCONNECTED && s != ConnectionState.DISCONNECTING
    }

    /** One attempt: re-fetch profile (gate + fresh endpoint/keys), connect, verify. */
    private suspend fun attemptReconnectOnce(): Attempt = mutex.withLock {
        // A null profile means the session was ended while this attempt waited for the lock;
        // RECONNECTED is returned only so the loop stops, not because a tunnel is up.
        val p = currentProfile ?: return@withLock Attempt.RECONNECTED
        val s = _state.value
        if (s == ConnectionState.DISCONNECTED || s == ConnectionState.DISCONNECTING) {
            return@withLock Attempt.RECONNECTED
        }
        _state.value = ConnectionState.RECONNECTING

        // Re-fetch a fresh profile each attempt: this runs the data-limit gate and
        // pulls the CURRENT endpoint/keys, so a dead endpoint rotates automatically.
        val profile = when (val fresh = getConnectProfile()) {
            is AppResult.Success -> fresh.data
            is AppResult.Failure -> {
                // A hard block must stop the tunnel, never be retried around.
                if (fresh.error == AppError.DataLimitReached ||
                    fresh.error == AppError.ExpiredSubscription
                ) { enforceBlockLocked(fresh.error); return@withLock Attempt.BLOCKED }
                // Only the two hard blocks stop the loop; any other fetch failure falls back to
                // the last profile, so an outage of the profile source does not end the session.
                p // transient fetch error → retry with the last-known profile
            }
        }
        currentProfile = profile

        val connectResult = engine.reconnect(profile)
        // Failure here keeps the session and lets the outer loop wait for the next backoff entry.
        if (connectResult.isFailure) return@withLock Attempt.RETRY
        if (!verifyReachable()) return@withLock Attempt.RETRY
        settings.setLastRoute(connectResult.getOrNull()?.endpointLabel)
        _state.value = ConnectionState.CONNECTED
        // Restarted on success because the previous watchdog exits after scheduling the reconnect.
        startReachabilityWatchdog() // re-arm the new session's data-flow check
        Attempt.RECONNECTED
    }

    /**
     * Caller already holds the mutex, so this repeats disconnect()'s teardown inline; calling
     * disconnect() here would deadlock, since Mutex is not reentrant.
     */
    private suspend fun enforceBlockLocked(reason: AppError) {
        _blockReason.value = reason
        cancelQuotaWatchdog()
        cancelReachabilityWatchdog()
        currentProfile = null
        engine.disconnect()
        service.stop()
        _state.value = ConnectionState.DISCONNECTED
    }

    private suspend fun failReconnect() = mutex.withLock {
        if (currentProfile == null) return@withLock
        // A user disconnect that ran while the last attempt was pending takes priority, so the
        // state is not overwritten with FAILED.
        if (_state.value == ConnectionState.DISCONNECTED || _state.value == ConnectionState.DISCONNECTING) return@withLock
        fail()
    }

    /**
     * Called with the mutex held; it clears currentProfile first so reconnect checks and watchdogs
     * stop on their next pass.
     */
    private suspend fun fail() {
        currentProfile = null
        cancelQuotaWatchdog()
        cancelReachabilityWatchdog()
        engine.disconnect()
        service.stop()
        _state.value = ConnectionState.FAILED
    }
    private companion object {
        // Re-check the data cap every few minutes while connected.
        const val QUOTA_POLL_MS = 3 * 60 * 1000L

        // Verify-after-connect: probe through the tunnel, retrying with backoff so a
        // brief post-connect settle doesn't false-fail a working tunnel.
        const val VERIFY_ATTEMPTS = 3
        const val VERIFY_BACKOFF_MS = 1_500L

        // Catch silent tunnel death while connected; two consecutive misses trip
        // the reconnect.
        const val REACH_POLL_MS = 45_000L
        const val REACH_FAILURES = 2
    }
}

/**
 * ALLOWED is not a failure, so it maps to a generic Unknown error only to keep the when
 * exhaustive.
 */
internal fun SubscriptionGate.toAppError(): AppError = when (this) {
    SubscriptionGate.EXPIRED -> AppError.ExpiredSubscription
    SubscriptionGate.DATA_EXHAUSTED -> AppError.DataLimitReached
    SubscriptionGate.NO_ROUTES -> AppError.ProfileUnavailable
    SubscriptionGate.ALLOWED -> AppError.Unknown()
}
