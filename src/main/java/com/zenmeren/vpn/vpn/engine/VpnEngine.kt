package com.zenmeren.vpn.vpn.engine

import com.zenmeren.vpn.domain.model.ConnectProfile
import com.zenmeren.vpn.domain.model.SessionInfo
import kotlin.Result
import kotlinx.coroutines.flow.Flow

/**
 * Prepares, connects, reconnects and disconnects a profile, and exposes the session
 * state and engine events.
 */
interface VpnEngine {
    fun observeSession(): Flow<SessionInfo>

    fun observeEvents(): Flow<EngineEvent>

    suspend fun prepare(profile: ConnectProfile): Result<Unit>

    suspend fun connect(profile: ConnectProfile): Result<ConnectionResult>

    suspend fun disconnect(): Result<Unit>

    suspend fun reconnect(profile: ConnectProfile): Result<ConnectionResult>
}
