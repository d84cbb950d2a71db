/*
 * Turns the orchestrator's connection state and session into one StateFlow for the details screen.
 * liveDetails combines the two flows, so an emission from either rebuilds the whole
 * ConnectionDetailsUiState from the latest pair. stateIn holds the result in the caller's scope
 * and starts it from the all-default state: disconnected, no route and zero counters. Upstream
 * collection stops five seconds after the last subscriber leaves, so a brief gap such as a
 * rotation keeps it running.
 */
package com.zenmeren.vpn.feature.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.vpn.manager.VpnConnectionOrchestrator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The live connection as the details screen shows it; a null [route] means automatic selection. */
data class ConnectionDetailsUiState(
    val state: ConnectionState = ConnectionState.DISCONNECTED,
    val route: String? = null,
    val connectedAt: Long? = null,
    val durationSeconds: Long = 0,
    val bytesIn: Long = 0,
    val bytesOut: Long = 0,
)

/** Folds the orchestrator's state and session into one UI state; diagnostics reads the same. */
internal fun VpnConnectionOrchestrator.liveDetails(scope: CoroutineScope): StateFlow<ConnectionDetailsUiState> =
    combine(state, session) { state, session ->
        ConnectionDetailsUiState(
            state = state,
            route = session.currentEndpointLabel,
            connectedAt = session.connectedAt,
            durationSeconds = session.durationSeconds,
            bytesIn = session.bytesIn,
            bytesOut = session.bytesOut,
        )
    }.stateIn(scope, SharingStarted.WhileSubscribed(5_000), ConnectionDetailsUiState())

class ConnectionDetailsViewModel @Inject constructor(
    orchestrator: VpnConnectionOrchestrator,
) : ViewModel() {
    // Bound to viewModelScope, so the shared flow is cancelled when this ViewModel is cleared.
    val ui: StateFlow<ConnectionDetailsUiState> = orchestrator.liveDetails(viewModelScope)
}
