/*
 * Wraps AccountRepository.getSubscription so callers read the subscription status through one
 * injectable call.
 */
package com.zenmeren.vpn.domain.usecase

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.SubscriptionStatus
import com.zenmeren.vpn.domain.repository.AccountRepository

import javax.inject.Inject

class GetSubscriptionUseCase @Inject constructor(
    private val account: AccountRepository,
) {
    /**
     * The status or the error arrives in the repository's AppResult, returned unchanged.
     */
    suspend operator fun invoke(): AppResult<SubscriptionStatus> = account.getSubscription()
}
