package com.zenmeren.vpn.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** One network signal: the orchestrator reads [status], screens only need [isOnline]. */
interface NetworkMonitor {
    val status: Flow<NetworkStatus>

    /**
     * distinctUntilChanged drops handle-only changes, so a handover while staying online emits
     * nothing here.
     */
    fun isOnline(): Flow<Boolean> = status.map { it.online }.distinctUntilChanged()
}
