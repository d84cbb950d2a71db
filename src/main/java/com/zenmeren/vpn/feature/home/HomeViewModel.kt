package com.zenmeren.vpn.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.core.network.NetworkMonitor
import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.domain.model.SubscriptionGate
import com.zenmeren.vpn.domain.model.SubscriptionStatus
import com.zenmeren.vpn.domain.model.gate
import com.zenmeren.vpn.domain.repository.UpdateRepository
import com.zenmeren.vpn.domain.usecase.GetSubscriptionUseCase
import com.zenmeren.vpn.vpn.manager.VpnConnectionOrchestrator
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the home screen: streams the orchestrator's state into a single UI model and routes the
 * connect toggle. It never builds a tunnel itself — actions delegate to [VpnConnectionOrchestrator]
 * and only surface *why* a connect was blocked. Blocking conditions are detected both by the
 * subscription gate and by the orchestrator's own block reason. The offline screen follows the
 * [NetworkMonitor] signal.
 */
class HomeViewModel @Inject constructor(
    private val orchestrator: VpnConnectionOrchestrator,
    private val getSubscription: GetSubscriptionUseCase,
    private val updateRepository: UpdateRepository,
    private val networkMonitor: NetworkMonitor,
) : ViewModel() {

    /** Small settle window so transient handovers don't flash the offline screen. */
    private companion object {
        const val OFFLINE_SETTLE_MS = 600L
    }

    /** Local, non-VPN-derived signals folded into the UI model. */
    private data class Extras(
        val subscription: SubscriptionStatus? = null,
        val error: AppError? = null,
        val blocked: AppError? = null,
        val offline: Boolean = false,
    )

    /**
     * All local signals share one flow so each update is a single atomic copy and combine emits
     * once.
     */
    private val extras = MutableStateFlow(Extras())

    val uiState: StateFlow<HomeUiState> = combine(
        orchestrator.state,
        orchestrator.session,
        extras,
        updateRepository.status,
    ) { state, session, extras, update ->
        HomeUiState(
            connectionState = state,
            smartRouteName = session.currentEndpointLabel,
            session = session.takeIf { state == ConnectionState.CONNECTED },
            subscription = extras.subscription,
            error = extras.error,
            update = update,
            blocked = extras.blocked,
            offline = extras.offline,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = HomeUiState(),
    )

    init {
        refreshSubscription()
        // Kick off an update check in the background; failures stay silent and non-blocking.
        viewModelScope.launch { runCatching { updateRepository.check() } }
        // Surface a block the orchestrator discovered on its own;
        // refresh the subscription so it both names the exact reason and clears if plan is restored.
        viewModelScope.launch {
            orchestrator.blockReason.collect { reason ->
                if (reason != null) {
                    extras.update { it.copy(blocked = reason) }
                    // Refreshing replaces the orchestrator's generic reason with the one the gate
                    // names, or clears it if the plan is valid again.
                    refreshSubscription()
                }
            }
        }
        // Drive the offline screen from the single network signal, with a short settle window so a
        // brief blip during a reconnect/handover doesn't flash the screen.
        viewModelScope.launch {
            // collectLatest cancels a pending settle delay when a newer value arrives, so coming
            // back online within the window never shows the offline screen.
            networkMonitor.isOnline().collectLatest { online ->
                if (online) {
                    extras.update { it.copy(offline = false) }
                } else {
                    // Only the offline direction waits; going online clears the screen at once so
                    // connecting is never held back.
                    delay(OFFLINE_SETTLE_MS)
                    extras.update { it.copy(offline = true) }
                }
            }
        }
    }

    fun onToggleConnect() {
        viewModelScope.launch {
            // Reads the shared state, so before any collector subscribes this is the initial
            // HomeUiState and the toggle follows its default state.
            when (uiState.value.connectionState) {
                ConnectionState.CONNECTED -> orchestrator.disconnect()
                // FAILED is treated like DISCONNECTED so a failed attempt can be retried from the
                // same toggle.
                ConnectionState.DISCONNECTED, ConnectionState.FAILED -> connect()
                // Toggle is inert during in-flight/handing-over transitions.
                else -> Unit
            }
        }
    }

    private suspend fun connect() {
        // The previous error is cleared before the attempt so a stale message isn't shown beside a
        // new result.
        extras.update { it.copy(error = null) }
        when (val result = orchestrator.connect()) {
            is AppResult.Failure -> if (result.error.isPlanBlocked()) {
                extras.update { it.copy(blocked = result.error) }
                refreshSubscription()
            } else {
                extras.update { it.copy(error = result.error) }
            }
            is AppResult.Success -> Unit
        }
    }

    fun dismissError() {
        extras.update { it.copy(error = null) }
    }

    /** Re-check connectivity: refreshing the subscription both revalidates the plan and clears the block if restored. */
    fun onRetryConnectivity() {
        refreshSubscription()
    }

    fun refreshSubscription() {
        viewModelScope.launch {
            // A failed fetch leaves the previous subscription and block untouched rather than
            // hiding a known block.
            when (val result = getSubscription()) {
                is AppResult.Success -> {
                    val subscription = result.data
                    // A gate that allows the plan yields null, which both clears the banner and,
                    // below, the orchestrator's stored reason.
                    val blocked = subscription.gate().takeUnless { it.allowed }?.toBlockedError()
                    // Without clearing the orchestrator too, its blockReason would stay set and
                    // the banner could return on the next emission.
                    if (blocked == null) orchestrator.clearBlockReason()
                    extras.update { it.copy(subscription = subscription, blocked = blocked) }
                }
                is AppResult.Failure -> Unit // Keep the last known subscription and block state.
            }
        }
    }
}

/** True for the plan errors that block connecting. */
internal fun AppError.isPlanBlocked(): Boolean =
    this == AppError.DataLimitReached || this == AppError.ExpiredSubscription

/**
 * Maps a subscription gate to the feature error it should surface on Home.
 * [SubscriptionGate.NO_ROUTES] and [SubscriptionGate.ALLOWED] return null.
 */
internal fun SubscriptionGate.toBlockedError(): AppError? =
    when (this) {
        // Only the data-limit and expiry gates become plan errors here, matching the two cases
        // isPlanBlocked accepts.
        SubscriptionGate.DATA_EXHAUSTED -> AppError.DataLimitReached
        SubscriptionGate.EXPIRED -> AppError.ExpiredSubscription
        // No routes is not a plan error, so it leaves blocked null rather than reusing the
        // subscription errors.
        SubscriptionGate.NO_ROUTES, SubscriptionGate.ALLOWED -> null
    }
