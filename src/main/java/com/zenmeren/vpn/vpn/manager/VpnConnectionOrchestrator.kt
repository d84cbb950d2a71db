package com.zenmeren.vpn.vpn.manager

import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.domain.model.SubscriptionGate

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
