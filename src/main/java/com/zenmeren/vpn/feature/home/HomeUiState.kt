/*
 * Holds the single snapshot the home screen renders: connection state, route label, session,
 * subscription, errors, update status, plan block and offline flag.
 */
package com.zenmeren.vpn.feature.home

import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.domain.model.SessionInfo
import com.zenmeren.vpn.domain.model.SubscriptionStatus
import com.zenmeren.vpn.domain.model.UpdateStatus

/**
 * Every field has a default, so HomeUiState() serves as the initial value before any flow emits.
 */
data class HomeUiState(
    val connectionState: ConnectionState = ConnectionState.DISCONNECTED,
    val smartRouteName: String? = null,
    val session: SessionInfo? = null,
    val subscription: SubscriptionStatus? = null,
    val error: AppError? = null,
    val update: UpdateStatus = UpdateStatus.Unknown,
    /** Plan error that blocks connecting, if any. */
    val blocked: AppError? = null,
    val offline: Boolean = false,
)
