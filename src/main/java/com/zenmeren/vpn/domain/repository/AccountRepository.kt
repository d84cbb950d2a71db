package com.zenmeren.vpn.domain.repository

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.SubscriptionStatus
import com.zenmeren.vpn.domain.model.User

interface AccountRepository {
    suspend fun getCurrentUser(): AppResult<User>
    /**
     * A null subscription in a success result means the user has none.
     */
    suspend fun getSubscription(): AppResult<SubscriptionStatus?>
}
