/*
 * Connect and reconnect follow one path: wait a fixed handshake delay, ask UrlTestSelector for an
 * endpoint outside the blocked set, record it in the session, emit RouteChanged and start a ticker
 * coroutine. Both establish and the ticker write the shared session state flow. Only one ticker
 * runs at a time, because each start cancels the previous one. Disconnect cancels the ticker
 * before it clears the session.
 */
package com.zenmeren.vpn.vpn.engine

import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.model.SessionInfo
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Simulation of the engine contract. It establishes a tunnel after a short delay,
 * ticks random byte counters, and picks an endpoint through the URL-test selector.
 * It does not move real traffic.
 */
@Singleton
class FakeVpnEngine @Inject constructor() : VpnEngine {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val _session = MutableStateFlow(SessionInfo.EMPTY)
    /**
     * With no replay, events emitted while nobody collects are not kept; the eight extra slots let
     * tryEmit succeed without suspending when collectors lag.
     */
    private val _events = MutableSharedFlow<EngineEvent>(extraBufferCapacity = 8)
    private var ticker: Job? = null

    /** Endpoint labels excluded from selection. */
    private val blocked = MutableStateFlow<Set<String>>(emptySet())

    override fun observeSession(): Flow<SessionInfo> = _session.asStateFlow()
    override fun observeEvents(): Flow<EngineEvent> = _events.asSharedFlow()

    override suspend fun prepare(profile: ConnectProfile): Result<Unit> = Result.success(Unit)

    /**
     * Connect and reconnect differ only in handshake delay: 1400 ms versus 800 ms.
     */
    override suspend fun connect(profile: ConnectProfile): Result<ConnectionResult> =
        establish(profile, handshakeMillis = 1400)

    override suspend fun reconnect(profile: ConnectProfile): Result<ConnectionResult> =
        establish(profile, handshakeMillis = 800)

    override suspend fun disconnect(): Result<Unit> {
        // Cancelled first so that a pending tick cannot write counters back after the session is
        // cleared.
        stopTicker()
        delay(400)
        _session.value = SessionInfo.EMPTY
        return Result.success(Unit)
    }

    /** Test hook: mark these endpoint labels as failing. */
    fun setBlockedEndpoints(labels: Set<String>) { blocked.value = labels }

    private suspend fun establish(profile: ConnectProfile, handshakeMillis: Long): Result<ConnectionResult> {
        delay(handshakeMillis)
        // Select an endpoint, skipping anything currently blocked.
        val endpoint = UrlTestSelector.select(profile, blocked.value)
            ?: return Result.failure(NoHealthyEndpointException())

        val now = System.currentTimeMillis()
        // Keeps the first connect time across reconnects so the duration keeps counting; now is
        // used only when connectedAt is null.
        val started = _session.value.connectedAt ?: now
        _session.value = _session.value.copy(connectedAt = started, currentEndpointLabel = endpoint.label)
        _events.tryEmit(EngineEvent.RouteChanged(endpoint.label))
        startTicker(started, endpoint.label)
        return Result.success(ConnectionResult(endpoint.label))
    }

    private fun startTicker(startedAt: Long, label: String) {
        stopTicker()
        ticker = scope.launch {
            // Seeded from the current session, so a reconnect carries the totals forward instead
            // of restarting them at zero.
            var bin = _session.value.bytesIn
            var bout = _session.value.bytesOut
            while (isActive) {
                delay(1000)
                bin += Random.nextLong(40_000, 320_000)   // ~40KB–320KB per tick down
                bout += Random.nextLong(8_000, 90_000)
                _session.value = SessionInfo(
                    connectedAt = startedAt,
                    durationSeconds = (System.currentTimeMillis() - startedAt) / 1000,
                    bytesIn = bin,
                    bytesOut = bout,
                    currentEndpointLabel = label,
                )
            }
        }
    }

    private fun stopTicker() { ticker?.cancel(); ticker = null }
}
