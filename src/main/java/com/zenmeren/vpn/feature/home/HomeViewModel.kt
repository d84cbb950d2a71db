package com.zenmeren.vpn.feature.home

import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.domain.model.SubscriptionGate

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
