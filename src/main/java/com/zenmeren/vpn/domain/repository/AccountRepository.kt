package com.zenmeren.vpn.domain.repository

import com.zenmeren.vpn.core.common.AppResult
import com.zenmeren.vpn.domain.model.SubscriptionStatus
import com.zenmeren.vpn.domain.model.User

interface AccountRepository {
    suspend fun getCurrentUser(): AppResult<User>
    /**
     * Without a session this is a Failure(InvalidToken); a success always holds a status.
     */
    suspend fun getSubscription(): AppResult<SubscriptionStatus>
}
