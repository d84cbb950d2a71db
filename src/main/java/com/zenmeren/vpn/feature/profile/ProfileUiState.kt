/*
 * Holds one snapshot of the profile screen; defaults mean loading, with no username, subscription
 * or error yet.
 */
package com.zenmeren.vpn.feature.profile

import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.domain.model.SubscriptionStatus

data class ProfileUiState(
    val loading: Boolean = true,
    val username: String? = null,
    val subscription: SubscriptionStatus? = null,
    val error: AppError? = null,
)
