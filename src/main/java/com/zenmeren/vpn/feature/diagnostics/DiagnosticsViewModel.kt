/*
 * Exposes the live connection flow the details screen also uses, scoped to this ViewModel, for the
 * diagnostics checklist to derive from.
 */
package com.zenmeren.vpn.feature.diagnostics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmeren.vpn.feature.details.ConnectionDetailsUiState
import com.zenmeren.vpn.feature.details.liveDetails
import com.zenmeren.vpn.vpn.manager.VpnConnectionOrchestrator

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

/** The live connection the diagnostics checklist is derived from. */
class DiagnosticsViewModel @Inject constructor(
    orchestrator: VpnConnectionOrchestrator,
) : ViewModel() {
    /**
     * Each ViewModel calls stateIn on its own, so this screen keeps its own subscription.
     */
    val ui: StateFlow<ConnectionDetailsUiState> = orchestrator.liveDetails(viewModelScope)
}
